package com.evtetec.api.unison.raw.progress

import com.squareup.moshi.JsonClass

/**
 * How far the user got through one piece of content (an episode, a video), as the progress
 * endpoint sends it, by its "type": `{"type": "inProgress", "id", "position", "duration"}`
 * (seconds) or `{"type": "completed", "id"}`. Read by progressAdapterFactory().
 */
sealed class Progress {
    abstract val id: String

    @JsonClass(generateAdapter = true)
    data class InProgress(
        override val id: String,
        val position: Long,
        val duration: Long? = null,
    ) : Progress()

    @JsonClass(generateAdapter = true)
    data class Completed(override val id: String) : Progress()
}
