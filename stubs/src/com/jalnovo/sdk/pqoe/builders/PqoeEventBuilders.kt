// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
// Each builder turns the session's state and one event's values into the message that the events channel sends.
package com.jalnovo.sdk.pqoe.builders

import com.jalnovo.sdk.events.messages.MessageData
import com.jalnovo.sdk.pqoe.PqoeSessionState
import com.jalnovo.sdk.pqoe.models.AdPodData
import com.jalnovo.sdk.pqoe.models.AdPodPlacement
import com.jalnovo.sdk.pqoe.models.AdStartupData
import com.jalnovo.sdk.pqoe.models.CommonPlaybackContext
import com.jalnovo.sdk.pqoe.models.DrmKeyFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.ErrorLevel
import com.jalnovo.sdk.pqoe.models.ErrorReason
import com.jalnovo.sdk.pqoe.models.ErrorSource
import com.jalnovo.sdk.pqoe.models.FetchedEventArgs
import com.jalnovo.sdk.pqoe.models.HeartbeatSampleType
import com.jalnovo.sdk.pqoe.models.InitializedEventArgs
import com.jalnovo.sdk.pqoe.models.MultivariantPlaylistFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.NetworkType
import com.jalnovo.sdk.pqoe.models.PlaybackEndedCause
import com.jalnovo.sdk.pqoe.models.PlaybackMetrics
import com.jalnovo.sdk.pqoe.models.PlaybackPausedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackResumedCause
import com.jalnovo.sdk.pqoe.models.PlaybackSeekEndedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackSeekStartedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackStartedEventArgs
import com.jalnovo.sdk.pqoe.models.QoePlaybackError
import com.jalnovo.sdk.pqoe.models.ReadyEventArgs
import com.jalnovo.sdk.pqoe.models.RebufferingEndedEventArgs
import com.jalnovo.sdk.pqoe.models.RebufferingStartedEventArgs
import com.jalnovo.sdk.pqoe.models.ServerRequest
import com.jalnovo.sdk.pqoe.models.VariantPlaylistFetchedEventArgs

/** The fields every event carries: the session's context and state, the time and the network. */
private fun message(
    event: String,
    state: PqoeSessionState,
    timestamp: Int,
    networkType: NetworkType,
    vararg fields: Pair<String, Any?>,
) = MessageData(
    "urn:pqoe:event:$event",
    linkedMapOf<String, Any?>(
        "playbackSessionId" to state.context.playbackSessionId,
        "interactionId" to state.context.interactionId,
        "productType" to state.context.productType.name,
        "presentationType" to state.presentationType.name,
        "adInsertionType" to state.adInsertionType.name,
        "cdnName" to state.cdnName,
        "networkType" to networkType.name,
        "monotonicTimestamp" to timestamp,
    ) + fields,
)

private fun resources(cpu: Int, memory: Int) = arrayOf("availableCpuPercent" to cpu, "availableMemoryMb" to memory)

object RequestedEventBuilder {
    fun createEvent(state: PqoeSessionState, timestamp: Int, networkType: NetworkType, cpu: Int, memory: Int) =
        message("requested", state, timestamp, networkType, "videoStartTimestamp" to state.videoStartTimestamp, *resources(cpu, memory))
}

object HeartbeatEventBuilder {
    /** No heartbeat before playback has started or after it ended. */
    fun createEvent(
        state: PqoeSessionState, networkType: NetworkType, timestamp: Int, metrics: PlaybackMetrics, cpu: Int, memory: Int,
        sampleType: HeartbeatSampleType, bytesSinceLast: Long, downloadTimeSinceLast: Long,
    ): MessageData? = if (!state.hasPlaybackStarted || state.hasPlaybackEnded) null else message(
        "heartbeat", state, timestamp, networkType, "sampleType" to sampleType.name, "playbackMetrics" to metrics,
        "playbackDuration" to state.heartbeatPlaybackDuration, "mediaBytesDownloaded" to bytesSinceLast,
        "mediaDownloadTotalTime" to downloadTimeSinceLast, "videoBitrate" to state.videoBitrate, *resources(cpu, memory),
    )
}

object AdPodRequestedEventBuilder {
    fun createEvent(state: PqoeSessionState, networkType: NetworkType, timestamp: Int, placement: AdPodPlacement) =
        message("adPodRequested", state, timestamp, networkType, "adPodPlacement" to placement)
}

object AdPodFetchedEventBuilder {
    fun createEvent(
        state: PqoeSessionState, networkType: NetworkType, timestamp: Int, startup: AdStartupData, placement: AdPodPlacement,
        podData: AdPodData, request: ServerRequest,
    ) = message("adPodFetched", state, timestamp, networkType, "adStartupData" to startup, "adPodPlacement" to placement,
        "adPodData" to podData, "serverRequest" to request)
}

object BitrateChangedEventBuilder {
    fun createEvent(state: PqoeSessionState, networkType: NetworkType, timestamp: Int, metrics: PlaybackMetrics) =
        message("bitrateChanged", state, timestamp, networkType, "videoBitrate" to state.videoBitrate,
            "videoAverageBitrate" to state.videoAverageBitrate, "maxAttainedBitrate" to state.maxAttainedBitrate, "playbackMetrics" to metrics)
}

object DrmKeyFetchedEventBuilder {
    fun createEvent(
        state: PqoeSessionState, cpu: Int, memory: Int, timestamp: Int, networkType: NetworkType, drmKeyId: String?,
        fetchLicenseDuration: Int, fetchLicenseStartTime: Long, playheadPosition: Long, request: ServerRequest,
    ) = message("drmKeyFetched", state, timestamp, networkType, "args" to DrmKeyFetchedEventArgs(drmKeyId, fetchLicenseDuration,
        fetchLicenseStartTime, playheadPosition, request), *resources(cpu, memory))
}

object FetchedEventBuilder {
    fun createEvent(state: PqoeSessionState, networkType: NetworkType, timestamp: Int, cpu: Int, memory: Int, args: FetchedEventArgs) =
        message("fetched", state, timestamp, networkType, "args" to args, "cdnRequestedTrail" to state.cdnRequestedTrail, *resources(cpu, memory))
}

object MultivariantPlaylistFetchedEventBuilder {
    fun createEvent(state: PqoeSessionState, args: MultivariantPlaylistFetchedEventArgs, cpu: Int, memory: Int, networkType: NetworkType, timestamp: Int) =
        message("multivariantPlaylistFetched", state, timestamp, networkType, "args" to args, *resources(cpu, memory))
}

object PlaybackErrorEventBuilder {
    fun createEvent(
        state: PqoeSessionState, context: CommonPlaybackContext, timestamp: Int, networkType: NetworkType, error: QoePlaybackError?,
        errorDetail: String?, isFatal: Boolean, level: ErrorLevel, reason: ErrorReason?, source: ErrorSource,
    ) = message("playbackError", state, timestamp, networkType, "playbackContext" to context, "error" to error?.name,
        "errorDetail" to errorDetail, "isFatal" to isFatal, "errorLevel" to level.name, "errorReason" to reason, "errorSource" to source.name)
}

object AdErrorEventBuilder {
    fun createEvent(
        state: PqoeSessionState, error: QoePlaybackError?, errorDetail: String?, networkType: NetworkType, timestamp: Int,
        isFatal: Boolean, level: ErrorLevel, reason: ErrorReason?, source: ErrorSource, context: CommonPlaybackContext,
    ) = message("adError", state, timestamp, networkType, "playbackContext" to context, "error" to error?.name,
        "errorDetail" to errorDetail, "isFatal" to isFatal, "errorLevel" to level.name, "errorReason" to reason, "errorSource" to source.name)
}

object EndedEventBuilder {
    fun createEvent(
        state: PqoeSessionState, networkType: NetworkType, timestamp: Int, metrics: PlaybackMetrics, cause: PlaybackEndedCause,
        error: QoePlaybackError?, errorDetail: String?,
    ) = message("ended", state, timestamp, networkType, "playbackMetrics" to metrics, "cause" to cause.name,
        "error" to error?.name, "errorDetail" to errorDetail, "cdnFailedTrail" to state.cdnFailedTrail)
}

object InitializedEventBuilder {
    fun createEvent(state: PqoeSessionState, timestamp: Int, networkType: NetworkType, cpu: Int, memory: Int, args: InitializedEventArgs) =
        message("initialized", state, timestamp, networkType, "args" to args, *resources(cpu, memory))
}

object PausedEventBuilder {
    fun createEvent(state: PqoeSessionState, networkType: NetworkType, timestamp: Int, args: PlaybackPausedEventArgs) =
        message("paused", state, timestamp, networkType, "cause" to args.cause.name, "playbackMetrics" to args.playbackMetrics)
}

object ReadyEventBuilder {
    fun createEvent(state: PqoeSessionState, args: ReadyEventArgs, cpu: Int, memory: Int, networkType: NetworkType, timestamp: Int) =
        message("ready", state, timestamp, networkType, "args" to args, *resources(cpu, memory))
}

object ResumedEventBuilder {
    fun createEvent(state: PqoeSessionState, networkType: NetworkType, timestamp: Int, metrics: PlaybackMetrics, cause: PlaybackResumedCause) =
        message("resumed", state, timestamp, networkType, "cause" to cause.name, "playbackMetrics" to metrics, "loopCount" to state.loopCount)
}

object SeekStartedEventBuilder {
    fun createEvent(state: PqoeSessionState, networkType: NetworkType, timestamp: Int, args: PlaybackSeekStartedEventArgs) =
        message("seekStarted", state, timestamp, networkType, "args" to args)
}

object SeekEndedEventBuilder {
    fun createEvent(state: PqoeSessionState, networkType: NetworkType, timestamp: Int, args: PlaybackSeekEndedEventArgs) =
        message("seekEnded", state, timestamp, networkType, "args" to args)
}

object StartedEventBuilder {
    fun createEvent(state: PqoeSessionState, networkType: NetworkType, timestamp: Int, args: PlaybackStartedEventArgs) =
        message("started", state, timestamp, networkType, "args" to args, "totalVst" to state.totalVst)
}

object PlaybackReattemptEventBuilder {
    fun createEvent(state: PqoeSessionState, networkType: NetworkType, timestamp: Int, metrics: PlaybackMetrics) =
        message("reattempt", state, timestamp, networkType, "playbackMetrics" to metrics, "cdnFallbackCount" to state.cdnFallbackCount,
            "cdnFailedTrail" to state.cdnFailedTrail)
}

object RebufferingStartedEventBuilder {
    fun createEvent(state: PqoeSessionState, networkType: NetworkType, timestamp: Int, args: RebufferingStartedEventArgs) =
        message("rebufferingStarted", state, timestamp, networkType, "args" to args)
}

object RebufferingEndedEventBuilder {
    fun createEvent(state: PqoeSessionState, networkType: NetworkType, timestamp: Int, args: RebufferingEndedEventArgs) =
        message("rebufferingEnded", state, timestamp, networkType, "args" to args)
}

/** A variant playlist fetched while playing. */
object PlaybackVariantFetchedEventBuilder {
    fun createEvent(state: PqoeSessionState, networkType: NetworkType, timestamp: Int, args: VariantPlaylistFetchedEventArgs) =
        message("playbackVariantFetched", state, timestamp, networkType, "args" to args)
}

/** A variant playlist fetched before playback started. */
object StartupVariantFetchedEventBuilder {
    fun createEvent(state: PqoeSessionState, networkType: NetworkType, timestamp: Int, cpu: Int, memory: Int, args: VariantPlaylistFetchedEventArgs) =
        message("startupVariantFetched", state, timestamp, networkType, "args" to args, *resources(cpu, memory))
}
