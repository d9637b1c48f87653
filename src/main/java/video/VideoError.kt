package video

import app.reporting.EventData

/** Posted on the courier when a video fails to load or play. */
data class VideoError(
    override val throwable: Throwable,
    override val message: String? = throwable.message,
) : EventData
