package download

import app.cards2.ComponentData
import app.cards2.downloadState
import app.content.DownloadStatus2
import download.DownloadStatus.DownloadStateValue
import gv.DownloadStateFilter
import gv.DownloadStateResult.DownloadStateValue as StoredState

/**
 * Reads a component's download as its button shows it, from the download state stored on the
 * component by the personalization (gv.DownloadStateResult).
 */
object DownloadStateSource {

    /** Null when the component stands for no content that can be downloaded. */
    fun stateOf(componentData: ComponentData): DownloadStateValue? =
        when (val stored = componentData.downloadState(DownloadStateFilter.ANY)) {
            null -> null
            StoredState.Available, StoredState.Removed -> DownloadStateValue.Idle
            is StoredState.Pending -> DownloadStateValue.Pending
            is StoredState.Success -> when (val status = stored.state as? DownloadStatus2) {
                null -> DownloadStateValue.Idle
                DownloadStatus2.QUEUED, DownloadStatus2.INCOMPLETE_EXECUTING -> DownloadStateValue.Loading
                else -> DownloadStateValue.Success(status)
            }
        }
}
