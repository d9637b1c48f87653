package app.download

/**
 * The key under which a component's extras hold its download state (a DownloadStateValue, or null
 * when its content has none).
 */
object DownloadStateKey {
    const val key = "downloadState"
}
