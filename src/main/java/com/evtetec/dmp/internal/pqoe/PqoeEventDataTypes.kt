/*
 * Declares one immutable data class per telemetry moment, each carrying only the values that
 * moment needs. Many also take a PlaybackMetrics or CommonPlaybackContext snapshot. Default values
 * mark the parts a caller may leave out. Times, durations and bitrates are plain Int or Long
 * fields, and these types fix no unit for them.
 */
package com.evtetec.dmp.internal.pqoe

import android.net.Uri
import com.evtetec.dmp.SeekCause
import com.evtetec.dmp.UrlInfo
import com.jalnovo.sdk.edge.request.SdkRequest
import com.jalnovo.sdk.internal.media.MediaPayload
import com.jalnovo.sdk.internal.media.SourceInfo
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.pqoe.models.AdPodFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.AdPodRequestedEventArgs
import com.jalnovo.sdk.pqoe.models.ApplicationContext
import com.jalnovo.sdk.pqoe.models.AudioMetadata
import com.jalnovo.sdk.pqoe.models.BufferType
import com.jalnovo.sdk.pqoe.models.CommonPlaybackContext
import com.jalnovo.sdk.pqoe.models.ErrorLevel
import com.jalnovo.sdk.pqoe.models.MediaSegmentType
import com.jalnovo.sdk.pqoe.models.NetworkType
import com.jalnovo.sdk.pqoe.models.PlaybackEndedCause
import com.jalnovo.sdk.pqoe.models.PlaybackMetrics
import com.jalnovo.sdk.pqoe.models.PlaybackMode
import com.jalnovo.sdk.pqoe.models.PlaybackPausedCause
import com.jalnovo.sdk.pqoe.models.PlaybackResumedCause
import com.jalnovo.sdk.pqoe.models.PlaybackSeekCause
import com.jalnovo.sdk.pqoe.models.PlayerSeekDirection
import com.jalnovo.sdk.pqoe.models.PresentationType
import com.jalnovo.sdk.pqoe.models.QoePlaybackError
import com.jalnovo.sdk.pqoe.models.SkipType
import com.jalnovo.sdk.pqoe.models.StreamVariant
import com.jalnovo.sdk.pqoe.models.SubtitleMetadata

/**
 * What the player reports for playback-quality telemetry. The session's event flow carries these to
 * [PqoeSessionManager], which turns each into the client SDK's event ([Internal] ones only change the
 * manager's own state).
 */
sealed class PqoeEventData {
    /**
     * Only requestDetails is required; every other field defaults to null, so one class covers
     * fetches that carry any mix of payload, request, descriptor, scenario, URL and source
     * details.
     */
    data class OnFetched(
        val requestDetails: PqoeNetworkRequestData,
        val payload: MediaPayload? = null,
        val sdkRequest: SdkRequest? = null,
        val mediaDescriptor: MediaDescriptor? = null,
        val playbackScenario: String? = null,
        val urlInfo: UrlInfo? = null,
        val sourceInfo: SourceInfo? = null,
    ) : PqoeEventData()

    /**
     * Timing of the multivariant playlist fetch, as an Int duration and a Long start time,
     * together with the playhead at that moment.
     */
    data class OnMainPlaylistFetched(
        val uri: Uri,
        val multivariantFetchedDuration: Int,
        val multivariantFetchedStartTime: Long,
        val playheadPosition: Long,
    ) : PqoeEventData()

    /**
     * Every field except uri is nullable, so a variant playlist that lacks bandwidth, resolution,
     * frame rate or other attributes can still be reported.
     */
    data class OnVariantPlaylistFetched(
        val uri: Uri,
        val mediaSegmentType: MediaSegmentType?,
        val playlistAverageBandwidth: Int?,
        val playlistBandwidth: Int?,
        val playlistChannels: String?,
        val playlistLanguage: String?,
        val playlistName: String?,
        val playlistResolution: String?,
        val variantFetchedDuration: Int?,
        val playlistFrameRate: Double?,
    ) : PqoeEventData()

    /**
     * The error level is warn unless the caller passes another ErrorLevel.
     */
    data class OnNonFatalPlaybackError(
        val applicationContext: ApplicationContext,
        val playbackContext: CommonPlaybackContext,
        val error: QoePlaybackError,
        val errorDetail: String?,
        val errorLevel: ErrorLevel = ErrorLevel.warn,
    ) : PqoeEventData()

    /**
     * error and errorDetail are nullable, so an end without an error carries only the cause and
     * metrics.
     */
    data class OnPlaybackEnded(
        val applicationContext: ApplicationContext,
        val cause: PlaybackEndedCause,
        val error: QoePlaybackError?,
        val errorDetail: String?,
        val playbackMetrics: PlaybackMetrics,
    ) : PqoeEventData()

    /**
     * variant is the only nullable field; all the other startup values must be supplied.
     */
    data class OnPlaybackInitialized(
        val audioTrackMetadata: AudioMetadata,
        val initializePlayerDuration: Int,
        val initializePlayerStartTime: Long,
        val streamUrl: String,
        val playbackMode: PlaybackMode,
        val playheadPosition: Long,
        val startupAverageBitrate: Long,
        val startupBitrate: Long,
        val subtitleMetadata: SubtitleMetadata,
        val variant: StreamVariant?,
    ) : PqoeEventData()

    data class OnPlaybackPaused(val cause: PlaybackPausedCause, val playbackMetrics: PlaybackMetrics) : PqoeEventData()

    data class OnPlaybackReady(
        val bufferSegmentDuration: Long,
        val playheadPosition: Long,
        val readyPlayerDuration: Int,
        val readyPlayerStartTime: Long,
    ) : PqoeEventData()

    /**
     * loopCount is null unless the caller supplies one.
     */
    data class OnPlaybackResumed(
        val cause: PlaybackResumedCause,
        val playbackMetrics: PlaybackMetrics,
        val loopCount: Int? = null,
    ) : PqoeEventData()

    /**
     * artificialDelayDuration is 0 when omitted.
     */
    data class OnPlaybackStarted(
        val playheadPosition: Long,
        val playbackMetrics: PlaybackMetrics,
        val audioBitrate: Long,
        val presentationType: PresentationType,
        val maxAllowedVideoBitrate: Long,
        val videoAverageBitrate: Long,
        val videoBitrate: Long,
        val artificialDelayDuration: Long = 0L,
    ) : PqoeEventData()

    data class OnBitrateChanged(
        val playbackMetrics: PlaybackMetrics,
        val videoAverageBitrate: Long,
        val videoBitrate: Long,
    ) : PqoeEventData()

    data class OnAudioBitrateChanged(val audioBitrate: Long) : PqoeEventData()

    data class OnRebufferingStarted(val bufferType: BufferType, val playbackContext: CommonPlaybackContext) : PqoeEventData()

    /**
     * Unlike OnRebufferingStarted, this also carries the buffering duration.
     */
    data class OnRebufferingEnded(
        val bufferType: BufferType,
        val duration: Long,
        val playbackContext: CommonPlaybackContext,
    ) : PqoeEventData()

    /**
     * The cause is the player's SeekCause, while OnPlaybackSeekEnded takes the SDK's
     * PlaybackSeekCause; fakeSeekEventDueToMediaLoop is false unless set.
     */
    data class OnPlaybackSeekStarted(
        val cause: SeekCause,
        val previousPosition: Long,
        val targetPosition: Long,
        val willResume: Boolean,
        val fakeSeekEventDueToMediaLoop: Boolean = false,
    ) : PqoeEventData()

    data class OnPlaybackSeekEnded(
        val cause: PlaybackSeekCause,
        val playbackContext: CommonPlaybackContext,
        val playerSeekDirection: PlayerSeekDirection,
        val seekDistance: Long,
        val skipType: SkipType,
    ) : PqoeEventData()

    data class OnReattemptEvent(
        val urlInfo: UrlInfo,
        val error: QoePlaybackError,
        val errorDetail: String?,
    ) : PqoeEventData()

    /**
     * drmKeyId and error are nullable, and the fetch timing uses an Int duration with a Long start
     * time.
     */
    data class OnDrmKeyFetched(
        val playbackSessionId: String,
        val drmKeyId: String?,
        val fetchLicenseStartTime: Long,
        val fetchLicenseDuration: Int,
        val url: String,
        val networkType: NetworkType,
        val error: Throwable?,
        val playheadPosition: Long,
    ) : PqoeEventData()

    /**
     * Wraps the SDK's ad pod request arguments unchanged; OnAdPodFetched does the same for the
     * fetch.
     */
    data class OnAdPodRequested(val adPodRequestedEventArgs: AdPodRequestedEventArgs) : PqoeEventData()

    data class OnAdPodFetched(val adPodFetchedEventArgs: AdPodFetchedEventArgs) : PqoeEventData()

    /** Events that only change [PqoeSessionManager]'s own state. */
    sealed class Internal : PqoeEventData() {
        // Carries a timestamp for the manager's ready-player timing.
        data class ReadyPlayerStartTime(val timestamp: Long) : Internal()
        // Carries the content duration and the loop count after the media loops.
        data class OnMediaLooped(val contentDuration: Long, val loopCount: Int) : Internal()
        data class UpdateInteractionId(val interactionId: String) : Internal()
        // A data object is a single field-free instance with a readable toString.
        data object Release : Internal()
    }
}
