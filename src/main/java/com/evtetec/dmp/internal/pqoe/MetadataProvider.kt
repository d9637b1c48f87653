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
    fun getPlaybackSessionId(): String
    fun getPresentationType(): PresentationType
    fun getTracksDataProvider(): TracksDataProvider

    /**
     * Several getters return nullable values; callers must handle null rather than assume a
     * number.
     */
    fun getLiveLatencyAmount(): Long?

    fun getMaxAllowedVideoBitrate(): Long

    fun getTimedTextPreference(): TimedTextPreferencesInfo

    fun getSegmentPosition(): Long?

    fun getTotalBufferedDuration(): Long?

    fun isLivePlayback(): Boolean

    fun getPlayheadPosition(): Long

    fun isPlayingAd(): Boolean
}
