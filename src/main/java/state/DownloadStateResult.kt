package state

import app.action.ComponentAction
import app.content.Content2.ContentReference2
import app.content.DownloadStatus2

/**
 * A component's personal state (in the library, read, downloaded) as its overflow menu reads it.
 */
sealed class DownloadStateResult {

    sealed class DownloadStateValue<out T> : DownloadStateResult() {
        /** Nothing is stored: the state can be set (not in the library, not read, not downloaded). */
        object Absent : DownloadStateValue<Nothing>()

        /** A change has been asked for and has not completed yet. */
        object Present : DownloadStateValue<Nothing>()

        /** The stored [value]. */
        data class Success<out T>(val value: T) : DownloadStateValue<T>()

        /** The component has no such state: it stands for no content, or no source told of it. */
        object Unknown : DownloadStateValue<Nothing>()
    }
}

/**
 * Which personal state of a component to read: the slot of ComponentData.personalizations it is
 * kept under ([key]) and what its stored value reads as ([read]; null when it is of another kind).
 */
sealed class StateFilter<out T>(
    val key: (ContentReference2) -> ComponentAction,
    val read: (Any?) -> T?,
)

data class LibraryState(val isInLibrary: Boolean)

data class ReadState(val isRead: Boolean)

/** Whether the content is bookmarked (in the user's library). */
object LibraryStateFilter : StateFilter<LibraryState>(ComponentAction::BookmarkKey, { (it as? Boolean)?.let(::LibraryState) })

/** Whether the content has been read (its progress completed). */
object ReadStateFilter : StateFilter<ReadState>(ComponentAction::ProgressKey, { (it as? Boolean)?.let(::ReadState) })

/** The content's download. */
object DownloadStateFilter : StateFilter<DownloadStatus2>(ComponentAction::DownloadStateKey, { it as? DownloadStatus2 })
