package com.evtetec.dmp.internal.pqoe

import com.evtetec.dmp.TimedTextPreferencesInfo
import com.jalnovo.sdk.pqoe.models.CommonPlaybackContext
import com.jalnovo.sdk.pqoe.models.PlaybackMetrics
import com.jalnovo.sdk.pqoe.models.PresentationType

/**
 * This interface is used internally to provide a bridge between the required data for the [PqoeTracker]
 * and the consuming class which already provides data to the tracker.
 */
internal interface MetadataProvider {
    fun getPqoePlaybackMetrics(): PlaybackMetrics
    fun getPqoeCommonPlaybackContext(): CommonPlaybackContext
    val playbackSessionId: String
    fun getPresentationType(): PresentationType
    fun getTracksDataProvider(): TracksDataProvider

    /**
     * Several of these values are nullable; callers must handle null rather than assume a
     * number.
     */
    val liveLatencyAmount: Long?

    val maxAllowedVideoBitrate: Long

    val timedTextPreference: TimedTextPreferencesInfo

    val segmentPosition: Long?

    val totalBufferedDuration: Long?

    val isLivePlayback: Boolean

    val playheadPosition: Long

    fun isPlayingAd(): Boolean
}
