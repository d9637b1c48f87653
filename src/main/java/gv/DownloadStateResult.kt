package gv

/**
 * The personalization state that a component shows under one personalization key (download,
 * follow count, playback, recommendation), as a personalization source reports it.
 */
sealed class DownloadStateResult {

    sealed class DownloadStateValue : DownloadStateResult() {
        /** Nothing is stored yet: the action (a download, for one) can be started. */
        object Available : DownloadStateValue()

        /** The state was removed and nothing takes its place. */
        object Removed : DownloadStateValue()

        /** A change has been asked for and has not completed yet. */
        class Pending : DownloadStateValue() {
            override fun equals(other: Any?): Boolean = other is Pending

            override fun hashCode(): Int = Pending::class.hashCode()

            override fun toString(): String = "Pending"
        }

        /** The state is known: [state] is the source's own value for it. */
        data class Success(val state: Any) : DownloadStateValue()
    }
}
