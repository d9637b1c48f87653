/*
 * Document with four optional playback sections, named playback, linear, event and vod, any of
 * which may be absent.
 */
package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class DmpDocument(
  val playback: PlaybackConfig?,
  val linear: LinearPlaybackConfig?,
  val event: EventPlaybackConfig?,
  val vod: VodPlaybackConfig?,
)
