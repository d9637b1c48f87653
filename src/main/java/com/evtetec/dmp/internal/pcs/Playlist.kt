/*
 * Holds nullable slide-duration limits for single and multi-view playback, mapped from JSON by
 * Moshi.
 */
package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import com.jalnovo.sdk.media.SlideDuration
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class Playlist(
    val maxSlideDuration: SlideDuration?,
    val maxSlideDurationMultiView: SlideDuration?
)
