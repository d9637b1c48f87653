package com.evtetec.dmp

/** One item (an ad, a promo, a bumper ...) played inside a break. */
data class BreakContentInfo(
    val id: String,
    val type: BreakContentType,
    val subtype: BreakContentSubtype,
    val index: Int,
    val durationMs: Long,
    val creativeId: String?,
    val autoPlayingAudioTracks: List<String>,
    val isFullscreen: Boolean,
    val visuals: List<BreakContentVisualInfo>,
    val clickThrough: String?,
    val openMeasurementAsset: OpenMeasurementAsset,
    val sdkMeta: String?,
)
