/*
 * Holds one immutable snapshot of a playback session's state: stream and CDN details including
 * fallback trails, bitrate and download figures, chosen audio and subtitle tracks, and flags such
 * as started, paused and rebuffering. As a data class it gets equality, hashCode and copy, so a
 * changed state is a new instance rather than an edit. The only derived value is the ad insertion
 * type, which is resolved from two private constructor fields.
 */
package com.jalnovo.sdk.pqoe

import com.jalnovo.sdk.pqoe.models.AdInsertionType
import com.jalnovo.sdk.pqoe.models.AudioTrackType
import com.jalnovo.sdk.pqoe.models.PlaybackMode
import com.jalnovo.sdk.pqoe.models.PqoeContext
import com.jalnovo.sdk.pqoe.models.PresentationType
import com.jalnovo.sdk.pqoe.models.TimedTextTrackType

/**
 * Every property is a val. timeSinceVideoPlayRequest is the only parameter with a default, 0, so
 * callers may omit it.
 */
data class PqoeSessionState(
    private val _adInsertionType: AdInsertionType,
    val adSessionId: String?,
    val artificialDelay: Boolean,
    val artificialDelayDuration: Long,
    val audioBitrate: Long,
    val cdnName: String,
    val cdnFailedTrail: List<String>,
    val cdnFallbackCount: Int,
    val cdnRequestedTrail: List<String>,
    val cdnVendor: String,
    val cdnWithOrigin: String,
    val clientGroupIds: String,
    val context: PqoeContext,
    val hasPlaybackEnded: Boolean,
    val hasPlaybackStarted: Boolean,
    val hasSlugs: Boolean,
    val heartbeatPlaybackDuration: Int,
    val isCdnFallback: Boolean,
    val isPaused: Boolean,
    val isRebuffering: Boolean,
    val lastAdPodRequestedTimestamp: Int?,
    val loopCount: Int?,
    val maxAllowedVideoBitrate: Long,
    val maxAttainedBitrate: Long,
    val mediaBytesDownloaded: Long,
    val mediaDownloadTotalTime: Long,
    val mediaFetchSucceeded: Boolean,
    val playbackMode: PlaybackMode,
    val playlistAudioChannels: Int,
    val playlistAudioCodec: String,
    val playlistAudioLanguage: String,
    val playlistAudioName: String,
    val playlistAudioTrackType: AudioTrackType,
    val playlistSubtitleLanguage: String?,
    val playlistSubtitleName: String?,
    val playlistTimedTextTrackType: TimedTextTrackType?,
    val presentationType: PresentationType,
    val programBoundaryInfoBlock: String?,
    val qoe: Map<String, Any>?,
    val serverGroupIds: String,
    val subscriptionType: String?,
    val subtitleVisibility: Boolean,
    val startupPosition: Long,
    val streamUrl: String,
    val totalVst: Long,
    val videoAverageBitrate: Long,
    val videoBitrate: Long,
    val videoStartTimestamp: Long,
    private val adInsertionTypeOverride: AdInsertionType?,
    val timeSinceVideoPlayRequest: Long = 0L,
) {
    // Returns the override when it is non-null, else the base type. With base A and override null
    // the result is A; with override B it is B.
    val adInsertionType: AdInsertionType
        get() = adInsertionTypeOverride ?: _adInsertionType
}
