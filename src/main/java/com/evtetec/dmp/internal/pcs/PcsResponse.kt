/*
 * Bundles the slide and slug durations and the playback sections for the default, linear, event
 * and VOD cases with a json string, a switch offset and a URL. Every field has a default from the
 * companion object, so a response built with no arguments is still complete.
 */
package com.evtetec.dmp.internal.pcs

import com.jalnovo.sdk.media.SlideDuration
import com.jalnovo.sdk.media.SlugDuration

internal data class PcsResponse(
    val maxSlideDuration: SlideDuration = DEFAULT_SLIDE_DURATION,
    val maxSlideDurationMultiView: SlideDuration = DEFAULT_SLIDE_DURATION,
    val slugDuration: SlugDuration = DEFAULT_SLUG_DURATION,
    val playback: PlaybackConfig = DEFAULT_PLAYBACK_CONFIG,
    val json: String = "",
    val smoothSwitchOffset: Long = 0L,
    val linear: LinearPlaybackConfig = DEFAULT_LINEAR,
    val event: EventPlaybackConfig = DEFAULT_EVENT,
    val vod: VodPlaybackConfig = DEFAULT_VOD,
    val pcsUrl: String = ""
) {
    companion object {
        const val SCENARIO_CTR_REGULAR = "ctr-regular"
        /**
         * Every default playback section below uses this scenario with null for all its other
         * arguments.
         */
        const val DEFAULT_SCENARIO = SCENARIO_CTR_REGULAR

        val DEFAULT_SLIDE_DURATION = SlideDuration.FIFTEEN
        val DEFAULT_SLUG_DURATION = SlugDuration.SLUG_500_MS
        val DEFAULT_PLAYBACK_CONFIG = PlaybackConfig(DEFAULT_SCENARIO, null, null)
        val DEFAULT_LINEAR = LinearPlaybackConfig(DEFAULT_SCENARIO, null, null)
        val DEFAULT_EVENT = EventPlaybackConfig(DEFAULT_SCENARIO, null, null)
        val DEFAULT_VOD = VodPlaybackConfig(DEFAULT_SCENARIO, null, null, null)
    }
}
