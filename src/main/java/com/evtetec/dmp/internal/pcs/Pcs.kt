/*
 * Holds the parsed nve and dmp-android sections and exposes shortcut properties that reach nested
 * settings inside them, each null when any link in its path is null.
 */
package com.evtetec.dmp.internal.pcs

import androidx.annotation.Keep
import com.jalnovo.sdk.media.SlideDuration
import com.jalnovo.sdk.media.SlugDuration
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
internal data class Pcs(
    val nve: NveConfig?,
    @Json(name = "dmp-android")
    val dmp: DmpConfig?
) {
    /**
     * Body properties are computed once at construction and are not part of the data class's
     * equals, hashCode, toString or copy parameters.
     */
    val maxSlideDuration: SlideDuration? = nve?.document?.playlist?.maxSlideDuration
    val maxSlideDurationMultiview: SlideDuration? = nve?.document?.playlist?.maxSlideDurationMultiView
    val slugDuration: SlugDuration? = nve?.document?.ads?.vod?.slugDuration
    val playback: PlaybackConfig? = dmp?.document?.playback
    val smoothSwitchOffset: Long? = nve?.document?.buffer?.minAudioPurgeOffsetMsec
    val linear: LinearPlaybackConfig? = dmp?.document?.linear
    val event: EventPlaybackConfig? = dmp?.document?.event
    val vod: VodPlaybackConfig? = dmp?.document?.vod
}
