package gv

/**
 * The bookmark state of a component's content, as the bookmark personalization reports it in a
 * DownloadStateValue.Success.
 */
data class DownloadState(val isBookmarked: Boolean)
