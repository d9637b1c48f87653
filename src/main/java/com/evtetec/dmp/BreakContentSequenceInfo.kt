package com.evtetec.dmp

/** A run of consecutive content items of one type inside a break (for example, the ads of a pod); its duration is unknown (null) when the break has no assets. */
data class BreakContentSequenceInfo(
    val type: BreakContentType,
    val startPositionMs: Long,
    val durationMs: Long?,
    val isMidroll: Boolean,
)
