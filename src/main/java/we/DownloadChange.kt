package we

import app.content.Content2.ContentReference2

/**
 * A change in the download of one piece of content, as the download service reports it.
 */
sealed class DownloadChange {
    abstract val reference: ContentReference2

    data class DownloadChangeQueued(override val reference: ContentReference2) : DownloadChange()

    data class DownloadChangeStarted(override val reference: ContentReference2) : DownloadChange()

    data class DownloadChangeCompleted(override val reference: ContentReference2) : DownloadChange()

    data class DownloadChangeFailed(override val reference: ContentReference2) : DownloadChange()
}
