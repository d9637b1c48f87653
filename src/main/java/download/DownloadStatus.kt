package download

import app.content.DownloadStatus2

/**
 * A component's download as its download button shows it.
 */
object DownloadStatus {

    sealed interface DownloadStateValue {
        /** Not downloaded: the download can be started. */
        data object Idle : DownloadStateValue

        /** Asked for and not started yet. */
        data object Pending : DownloadStateValue

        /** Queued or running. */
        data object Loading : DownloadStateValue

        /** Stopped: finished, failed or paused, as [result] tells. */
        data class Success(private val status: DownloadStatus2) : DownloadStateValue {
            fun result(): DownloadResult = DownloadResult(status)
        }
    }

    /** How a stopped download ended. */
    @JvmInline
    value class DownloadResult(val status: DownloadStatus2) {
        fun isCompleted(): Boolean = status == DownloadStatus2.COMPLETE_SUCCESS
    }
}
