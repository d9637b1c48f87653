package com.evtetec.dmp

/** What an Open Measurement session needs to know about one ad. */
data class OpenMeasurementAsset(
    val vendors: List<OpenMeasurementVendor>,
    val podPosition: PodPosition,
    val durationMs: Long,
)
