package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import jsonsupport.JsonModel

/**
 * PCS-side configuration fields for VOD playback.
 */
@Keep
@JsonModel(generateAdapter = true)
data class VodPlaybackConfig(
    val scenario: String,
    val maxVideoHeight: Int?,
    val maxVideoWidth: Int?,
    val allowedCreatives: List<String>?
)
