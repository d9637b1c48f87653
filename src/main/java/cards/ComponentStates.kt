package cards

import app.cards2.ComponentData
import card.contentReferenceOf
import gv.DownloadStateResult.DownloadStateValue as StoredState
import state.DownloadStateResult.DownloadStateValue
import state.StateFilter

/**
 * The personal state that [filter] names, as the feed's personalizer stored it for this
 * component's content: nothing stored yet, or a state that was removed, reads as Absent.
 */
fun <T> ComponentData.queryState(filter: StateFilter<T>): DownloadStateValue<T> {
    val reference = contentReferenceOf(this) ?: return DownloadStateValue.Unknown
    return when (val stored = personalizations[filter.key(reference).personalizationKey]) {
        is StoredState.Success -> filter.read(stored.state)?.let { DownloadStateValue.Success(it) } ?: DownloadStateValue.Unknown
        StoredState.Available, StoredState.Removed -> DownloadStateValue.Absent
        is StoredState.Pending -> DownloadStateValue.Present
        else -> DownloadStateValue.Unknown
    }
}

/** A component can be shared when it stands for content (a share names the content it sends). */
fun ComponentData.isShareable(): Boolean = contentReferenceOf(this) != null
