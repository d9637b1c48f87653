package com.evtetec.dmp

/** A run of consecutive content items of one type inside a break (for example, the ads of a pod). */
data class BreakContentSequenceInfo(
    val type: BreakContentType,
    val startPositionMs: Long,
    val durationMs: Long,
    val isMidroll: Boolean,
)
