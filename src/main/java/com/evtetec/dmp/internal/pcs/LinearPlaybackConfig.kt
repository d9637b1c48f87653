package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Playback settings for linear (channel) streams. scenario is required. The maximum video
 * dimensions are null when absent.
 */
@JsonClass(generateAdapter = true)
@Keep
internal data class LinearPlaybackConfig(
  val scenario: String,
  val maxVideoHeight: Int?,
  val maxVideoWidth: Int?,
)
