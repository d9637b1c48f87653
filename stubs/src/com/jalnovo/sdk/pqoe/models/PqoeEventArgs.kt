// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.pqoe.models

/** How the playback-quality session runs: what it forwards, whether offline playback reports, and the heartbeat interval in seconds. */
data class PqoeConfiguration(
    val forwardTimedMetadata: Boolean = false,
    val forwardPlatformEvents: Boolean = false,
    val enableOfflineEvents: Boolean = false,
    val heartbeatReportingInterval: Int = 30,
)

/** The playhead at a moment (both in milliseconds). */
data class PlayheadData(val playheadPosition: Long, val timestamp: Long)

/** A service's reason for an error: its code and description. */
data class ErrorReason(val code: String, val description: String?)

/** How long an ad pod took: since it was requested and since the video was requested. */
data class AdStartupData(val timeSinceAdPodRequest: Int, val timeSinceVideoPlayRequest: Int)

/** The audio track playing. */
data class AudioMetadata(val channels: Int, val codec: String, val language: String, val label: String, val trackType: AudioTrackType)

/** The subtitle track shown (all null when subtitles are hidden). */
data class SubtitleMetadata(
    val positionEnabled: Boolean,
    val forced: Boolean?,
    val language: String?,
    val label: String?,
    val trackType: TimedTextTrackType?,
)

/** A stream variant of the multivariant playlist. */
data class StreamVariant(
    val audioChannels: String?,
    val audioCodec: String?,
    val audioType: String?,
    val bandwidth: Int?,
    val maxAudioRenditionBytes: Long?,
    val maxSubtitleRenditionBytes: Long?,
    val resolution: String?,
    val videoBytes: Long?,
    val videoCodec: String?,
    val videoRange: String?,
)

data class BitrateChangedEventArgs(val playbackMetrics: PlaybackMetrics, val videoAverageBitrate: Long, val videoBitrate: Long)

data class AudioBitrateChangedEventArgs(val audioBitrate: Long)

/** The media was fetched (or failed to be): what the payload, its url and its request told. */
data class FetchedEventArgs(
    val adInsertionType: AdInsertionType,
    val adSessionId: String?,
    val streamAttributes: Map<String, Any?>?,
    val cdnName: String,
    val cdnVendor: String,
    val cdnWithOrigin: String,
    val clientGroupId: String?,
    val adSessionErrorMessage: String?,
    val adSessionResponseCode: Int?,
    val getPodsErrorMessage: String?,
    val getPodsResponseCode: Int?,
    val hasContentSlugs: Boolean,
    val mediaFetchError: MediaFetchError?,
    val networkError: ErrorReason?,
    val networkOk: Boolean,
    val playerState: String?,
    val url: String,
    val requestDurationMs: Int?,
    val requestStartTimeMs: Long?,
    val serverGroupId: String?,
    val request: ServerRequest,
    val streamVariant: String?,
    val subscriptionType: String?,
    val videoAdLength: Int?,
    val videoAdPodCount: Int?,
    val videoAdSlotCount: Int?,
    val tracking: Map<String, Any>?,
    val qosTracking: Map<String, Any>,
    val filledSlotCount: Int? = null,
)

data class MultivariantPlaylistFetchedEventArgs(
    val multivariantFetchedDuration: Int,
    val multivariantFetchedStartTime: Long,
    val playheadPosition: Long,
    val playlistLiveType: PlaylistLiveType,
    val request: ServerRequest,
)

data class NonFatalPlaybackErrorEventArgs(
    val applicationContext: ApplicationContext,
    val error: QoePlaybackError,
    val errorDetail: String?,
    val errorLevel: ErrorLevel,
    val playbackContext: CommonPlaybackContext,
)

data class PlaybackEndedEventArgs(
    val applicationContext: ApplicationContext,
    val cause: PlaybackEndedCause,
    val error: QoePlaybackError?,
    val errorDetail: String?,
    val playbackMetrics: PlaybackMetrics,
)

data class InitializedEventArgs(
    val audioTrackMetadata: AudioMetadata,
    val initializePlayerDuration: Int,
    val initializePlayerStartTime: Long,
    val playbackMode: PlaybackMode,
    val playheadPosition: Long,
    val startupAverageBitrate: Long,
    val startupBitrate: Long,
    val streamUrl: String,
    val subtitleMetadata: SubtitleMetadata,
    val variant: StreamVariant?,
)

data class PlaybackPausedEventArgs(val cause: PlaybackPausedCause, val playbackMetrics: PlaybackMetrics)

data class ReadyEventArgs(
    val bufferSegmentDuration: Long,
    val playheadPosition: Long,
    val readyPlayerDuration: Int,
    val readyPlayerStartTime: Long,
)

data class PlaybackResumedEventArgs(val cause: PlaybackResumedCause, val playbackMetrics: PlaybackMetrics, val loopCount: Int? = null)

data class PlaybackStartedEventArgs(
    val artificialDelayDuration: Long,
    val audioBitrate: Long,
    val maxAllowedVideoBitrate: Long,
    val playbackMetrics: PlaybackMetrics,
    val presentationType: PresentationType,
    val videoAverageBitrate: Long,
    val videoBitrate: Long,
)

data class RebufferingStartedEventArgs(val bufferType: BufferType, val playbackContext: CommonPlaybackContext)

data class RebufferingEndedEventArgs(val bufferType: BufferType, val duration: Long, val playbackContext: CommonPlaybackContext)

data class PlaybackSeekStartedEventArgs(
    val playbackSeekCause: PlaybackSeekCause,
    val commonPlaybackContext: CommonPlaybackContext,
    val seekDirection: PlayerSeekDirection,
    val liveSeekJumpDirection: SeekDirection?,
    val desiredSeekDuration: Long,
    val actualSeekDuration: Long?,
    val skipType: SkipType,
)

data class PlaybackSeekEndedEventArgs(
    val cause: PlaybackSeekCause,
    val playbackContext: CommonPlaybackContext,
    val playerSeekDirection: PlayerSeekDirection,
    val seekDistance: Long,
    val skipType: SkipType,
)

data class VariantPlaylistFetchedEventArgs(
    val mediaSegmentType: MediaSegmentType?,
    val playbackContext: CommonPlaybackContext,
    val playlistAverageBandwidth: Long?,
    val playlistBandwidth: Long?,
    val playlistChannels: String?,
    val playlistLanguage: String?,
    val playlistName: String?,
    val playlistResolution: String?,
    val request: ServerRequest,
    val variantFetchedDuration: Int,
    val variantFetchedStartTime: Long,
    val playlistFrameRate: Double?,
)

data class ReattemptEventArgs(
    val cdnName: String,
    val cdnVendor: String,
    val cdnWithOrigin: String,
    val error: QoePlaybackError,
    val errorDetail: String?,
)

data class DrmKeyFetchedEventArgs(
    val drmKeyId: String?,
    val fetchLicenseDuration: Int,
    val fetchLicenseStartTime: Long,
    val playheadPosition: Long,
    val request: ServerRequest,
)
