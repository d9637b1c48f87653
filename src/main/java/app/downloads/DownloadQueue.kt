package app.downloads

/** The queue of content waiting to be downloaded for offline use. */
interface DownloadQueue
