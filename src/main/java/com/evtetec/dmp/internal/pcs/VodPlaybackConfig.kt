package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * PCS-side configuration fields for VOD playback.
 */
@Keep
@JsonClass(generateAdapter = true)
data class VodPlaybackConfig(
    val scenario: String,
    val maxVideoHeight: Int?,
    val maxVideoWidth: Int?,
    val allowedCreatives: List<String>?
)
