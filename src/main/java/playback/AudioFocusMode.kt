package playback

import app.reporting.EventData

/** Posted on the courier when the player can't get or keep audio focus. */
data class AudioFocusMode(
    override val throwable: Throwable,
    override val message: String? = throwable.message,
) : EventData
