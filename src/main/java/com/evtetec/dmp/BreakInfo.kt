package com.evtetec.dmp

/** An ad break on the session's timeline. */
data class BreakInfo(
    val id: String,
    val podPosition: PodPosition,
    val durationMs: Long,
)
