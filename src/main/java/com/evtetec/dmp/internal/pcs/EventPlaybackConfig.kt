/*
 * Event playback settings: a required scenario string plus optional maximum video height and
 * width.
 */
package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class EventPlaybackConfig(
  val scenario: String,
  val maxVideoHeight: Int?,
  val maxVideoWidth: Int?,
)
