package com.evtetec.api.unison.raw.elections

import com.squareup.moshi.JsonClass

/**
 * A switch for a live activity: `{"title", "liveActivityId"}`.
 */
@JsonClass(generateAdapter = true)
data class LiveActivityToggle(
    val title: String,
    val liveActivityId: String,
)
