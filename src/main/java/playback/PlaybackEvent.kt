package playback

import app.reporting.EventData

/** Posted on the courier by the player. */
sealed class PlaybackEvent : EventData {

    /** Playback failed; a fatal failure ended it. [instrumentationCode] identifies the error for reports. */
    data class PlaybackFailure(
        override val throwable: Throwable,
        val isFatal: Boolean,
        val instrumentationCode: String?,
    ) : PlaybackEvent() {
        override val message: String?
            get() = throwable.message
    }
}
