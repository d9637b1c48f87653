/*
 * Converts the SDK's internal PqoeEventData variants into PqoeEventType events that carry the
 * matching EventArgs models. Most converters copy fields one to one. The fetch, playlist and DRM
 * converters take extra inputs from the caller: the network type, a NetworkAnalyticsEventProvider
 * whose per-URL listener supplies request timing, and a playback context or live type.
 * getPlaylistLiveType works out the live type that the multivariant playlist converter expects to
 * be handed.
 */
package com.evtetec.dmp.internal.pqoe

import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.internal.network.NetworkAnalyticsEventProvider
import com.evtetec.dmp.internal.sdk.getAdsQos
import com.evtetec.dmp.internal.sdk.getClientGroupIds
import com.evtetec.dmp.internal.sdk.getServerGroupIds
import com.evtetec.dmp.internal.sdk.getStreamAttributesOrNull
import com.evtetec.dmp.internal.sdk.getStreamVariant
import com.evtetec.dmp.internal.sdk.getTotalAdLength
import com.evtetec.dmp.internal.sdk.getTotalPodCount
import com.evtetec.dmp.internal.sdk.getTotalSlotCount
import com.evtetec.dmp.internal.sdk.getTracking
import com.evtetec.dmp.internal.sdk.hasSlugsChecked
import com.evtetec.dmp.internal.sdk.toAdInsertionType
import com.evtetec.dmp.internal.sdk.toUrlInfo
import com.jalnovo.sdk.pqoe.PqoeEventType
import com.jalnovo.sdk.pqoe.models.AdInsertionType
import com.jalnovo.sdk.pqoe.models.AudioBitrateChangedEventArgs
import com.jalnovo.sdk.pqoe.models.BitrateChangedEventArgs
import com.jalnovo.sdk.pqoe.models.CommonPlaybackContext
import com.jalnovo.sdk.pqoe.models.DrmKeyFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.FetchedEventArgs
import com.jalnovo.sdk.pqoe.models.InitializedEventArgs
import com.jalnovo.sdk.pqoe.models.MultivariantPlaylistFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.NetworkType
import com.jalnovo.sdk.pqoe.models.NonFatalPlaybackErrorEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackEndedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackPausedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackResumedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackSeekEndedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackStartedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaylistLiveType
import com.jalnovo.sdk.pqoe.models.ReadyEventArgs
import com.jalnovo.sdk.pqoe.models.ReattemptEventArgs
import com.jalnovo.sdk.pqoe.models.RebufferingEndedEventArgs
import com.jalnovo.sdk.pqoe.models.RebufferingStartedEventArgs
import com.jalnovo.sdk.pqoe.models.VariantPlaylistFetchedEventArgs

/**
 * A direct field copy into BitrateChangedEventArgs; nothing is derived or defaulted.
 */
internal fun PqoeEventData.OnBitrateChanged.toOnBitrateChanged() = PqoeEventType.OnBitrateChanged(
    BitrateChangedEventArgs(
        playbackMetrics = playbackMetrics,
        videoAverageBitrate = videoAverageBitrate,
        videoBitrate = videoBitrate
    )
)

internal fun PqoeEventData.OnAudioBitrateChanged.toOnAudioBitrateChanged() = PqoeEventType.OnAudioBitrateChanged(
    AudioBitrateChangedEventArgs(audioBitrate = audioBitrate)
)

/**
 * Assembles the richest event from three optional sources: the ad payload, urlInfo and sourceInfo,
 * plus requestDetails. Every payload or urlInfo lookup is null-tolerant. The String fields fall
 * back to "unknown", "null" or false, and the rest stay null. networkType is supplied by the
 * caller and only reaches the nested server request.
 */
internal fun PqoeEventData.OnFetched.toOnFetchedEvent(networkType : NetworkType) : PqoeEventType.OnFetched {
    // If there is no payload, the event reports AdInsertionType.none rather than null.
    val adInsertionType = this.payload?.toAdInsertionType() ?: AdInsertionType.none
    val adSessionId = payload?.getAdsQos()?.getAdSessionId()
    val streamAttributes = this.payload?.getStreamAttributesOrNull()
    // When urlInfo, its map or the key is missing, the CDN fields hold the four-letter text
    // "null", not a Kotlin null. A present value that is not a String makes the cast throw.
    val cdnName = this.urlInfo?.conviva?.get("cdnName") as String? ?: "null"
    val cdnVendor = this.urlInfo?.conviva?.get("cdnVendor") as String? ?: "null"
    val cdnWithOrigin = this.urlInfo?.qos?.get("cdnWithOrigin") as String? ?: "null"
    // Both group ids are computed from all three sources together, and any of them may be null.
    val clientGroupId = getClientGroupIds(payload, urlInfo, sourceInfo)
    val getAdsErrorMessage = this.payload?.getAdsQos()?.adSession?.errorMessage
    val getAdsResponseCode = this.payload?.getAdsQos()?.adSession?.responseCode
    val getMarkersErrorMessage = this.payload?.getAdsQos()?.getPods?.errorMessage
    val getMarkersResponseCode = this.payload?.getAdsQos()?.getPods?.responseCode
    val hasContentSlugs = this.payload?.hasSlugsChecked() ?: false
    // The same exception yields two fields: mediaFetchError and networkError.
    val mediaFetchError = this.requestDetails.exception.toMediaFetchError()
    val networkError = this.requestDetails.exception.toErrorReason()
    // networkOk is derived from hasException, while hadError below compares the exception to null.
    // Both describe the same request's outcome.
    val networkOk = !this.requestDetails.hasException
    val playerState = this.playbackScenario
    val url = this.urlInfo?.url ?: "unknown"
    val requestDurationMs = requestDetails.duration
    val requestStartTimeMs = requestDetails.requestStartTimeMs
    val serverGroupId = getServerGroupIds(this.payload, this.urlInfo, this.sourceInfo)

    // Unlike cdnName above, the cdnName passed here has no "null" fallback. The server request
    // gets a real null when the CDN name is absent.
    val request = this.sdkRequest.toServerRequest(
        hadError = this.requestDetails.exception != null,
        roundTripTime = this.requestDetails.duration,
        networkType = networkType,
        cdnName = this@toOnFetchedEvent.urlInfo?.conviva?.get("cdnName") as String?
    )

    // These payload helpers are called without ?., so they must accept a null receiver. Their
    // handling of a missing payload is left to them.
    val streamVariant = payload.getStreamVariant()
    val subscriptionType = payload?.getAdsQos()?.subscriptionType?.name

    val videoAdLength = payload.getTotalAdLength(mediaDescriptor)
    val videoAdPodCount = payload.getTotalPodCount()
    val videoAdSlotCount = payload.getTotalSlotCount(mediaDescriptor)

    // Payload tracking is read twice, once under the "qoe" key for tracking and once under the
    // "qos" key for qosTracking.
    val tracking = payload.getTracking("qoe")
    val qosTracking = payload.getTracking("qos")
    val urlInfoQos = this.urlInfo?.qos ?: emptyMap()
    // Under Kotlin's map plus, entries from urlInfo.qos override payload "qos" entries with the
    // same key. If payload has "cdnWithOrigin" to "a" and urlInfo.qos has it as "b", the event
    // carries "b".
    val mergedTracking = qosTracking + urlInfoQos

    return PqoeEventType.OnFetched(
        FetchedEventArgs(
            adInsertionType = adInsertionType,
            adSessionId = adSessionId,
            streamAttributes = streamAttributes,
            cdnName = cdnName,
            cdnVendor = cdnVendor,
            cdnWithOrigin = cdnWithOrigin,
            clientGroupId = clientGroupId,
            adSessionErrorMessage = getAdsErrorMessage,
            adSessionResponseCode = getAdsResponseCode,
            getPodsErrorMessage = getMarkersErrorMessage,
            getPodsResponseCode = getMarkersResponseCode,
            hasContentSlugs = hasContentSlugs,
            mediaFetchError = mediaFetchError,
            networkError = networkError,
            networkOk = networkOk,
            playerState = playerState,
            url = url,
            requestDurationMs = requestDurationMs,
            requestStartTimeMs = requestStartTimeMs,
            serverGroupId = serverGroupId,
            request = request,
            streamVariant = streamVariant,
            subscriptionType = subscriptionType,
            videoAdLength = videoAdLength,
            videoAdPodCount = videoAdPodCount,
            videoAdSlotCount = videoAdSlotCount,
            tracking = tracking,
            qosTracking = mergedTracking
        )
    )
}

/**
 * The CDN name and live type are not read from the event; the caller provides them, typically the
 * live type from getPlaylistLiveType.
 */
internal fun PqoeEventData.OnMainPlaylistFetched.toOnMultivariantPlaylistFetched(
    networkAnalyticsEventProvider: NetworkAnalyticsEventProvider,
    networkType : NetworkType,
    playlistLiveType: PlaylistLiveType,
    cdnName: String?) : PqoeEventType.OnMultivariantPlaylistFetched {

    val multivariantFetchedDuration = this.multivariantFetchedDuration
    val multivariantFetchedStartTime = this.multivariantFetchedStartTime
    val playheadPosition = this.playheadPosition
    val streamUrl = this.uri.toString()
    // Request details come from the analytics listener registered for the stream URI's string
    // form. The lookup only finds a listener if the listener was keyed by that exact string.
    val request = networkAnalyticsEventProvider.getListenerForUrl(streamUrl).toServerRequest(
        networkType, cdnName = cdnName)

    return PqoeEventType.OnMultivariantPlaylistFetched(
        MultivariantPlaylistFetchedEventArgs(
            multivariantFetchedDuration = multivariantFetchedDuration,
            multivariantFetchedStartTime = multivariantFetchedStartTime,
            playheadPosition = playheadPosition,
            playlistLiveType = playlistLiveType,
            request = request
        )
    )
}

/**
 * A direct field copy; the error level and both contexts pass through unchanged.
 */
internal fun PqoeEventData.OnNonFatalPlaybackError.toOnNonFatalPlaybackError() = PqoeEventType.OnNonFatalPlaybackError(
    NonFatalPlaybackErrorEventArgs(
        applicationContext = this.applicationContext,
        error = this.error,
        errorDetail = this.errorDetail,
        errorLevel = this.errorLevel,
        playbackContext = this.playbackContext
    )
)

/**
 * A direct copy of the end cause, error and metrics; no defaults are applied.
 */
internal fun PqoeEventData.OnPlaybackEnded.toOnPlaybackEnded() = PqoeEventType.OnPlaybackEnded(
    PlaybackEndedEventArgs(
        applicationContext = applicationContext,
        cause = cause,
        error = error,
        errorDetail = errorDetail,
        playbackMetrics = playbackMetrics
    )
)

/**
 * A direct copy of startup metadata and timing into InitializedEventArgs.
 */
internal fun PqoeEventData.OnPlaybackInitialized.toOnPlaybackInitialized() = PqoeEventType.OnPlaybackInitialized(
    InitializedEventArgs(
        audioTrackMetadata = audioTrackMetadata,
        initializePlayerDuration = initializePlayerDuration,
        initializePlayerStartTime = initializePlayerStartTime,
        playbackMode = playbackMode,
        playheadPosition = playheadPosition,
        startupAverageBitrate = startupAverageBitrate,
        startupBitrate = startupBitrate,
        streamUrl = streamUrl,
        subtitleMetadata = subtitleMetadata,
        variant = variant
    )
)

internal fun PqoeEventData.OnPlaybackPaused.toOnPlaybackPaused() = PqoeEventType.OnPlaybackPaused(
    PlaybackPausedEventArgs(
        cause = cause,
        playbackMetrics = playbackMetrics
    )
)

/**
 * A direct copy of readiness timing and buffer duration.
 */
internal fun PqoeEventData.OnPlaybackReady.toOnPlaybackReady() = PqoeEventType.OnPlaybackReady(
    ReadyEventArgs(
        bufferSegmentDuration = bufferSegmentDuration,
        playheadPosition = playheadPosition,
        readyPlayerDuration = readyPlayerDuration,
        readyPlayerStartTime = readyPlayerStartTime
    )
)

internal fun PqoeEventData.OnPlaybackResumed.toOnPlaybackResumed() = PqoeEventType.OnPlaybackResumed(
    PlaybackResumedEventArgs(
        cause = cause,
        playbackMetrics = playbackMetrics,
        loopCount = loopCount
    )
)

/**
 * A direct copy of startup bitrates, delay and presentation type.
 */
internal fun PqoeEventData.OnPlaybackStarted.toOnPlaybackStarted() = PqoeEventType.OnPlaybackStarted(
    PlaybackStartedEventArgs(
        artificialDelayDuration = artificialDelayDuration,
        audioBitrate = audioBitrate,
        maxAllowedVideoBitrate = maxAllowedVideoBitrate,
        playbackMetrics = playbackMetrics,
        presentationType = presentationType,
        videoAverageBitrate = videoAverageBitrate,
        videoBitrate = videoBitrate
    )
)

/**
 * A direct copy of buffer type, duration and context.
 */
internal fun PqoeEventData.OnRebufferingEnded.toOnRebufferingEnded() = PqoeEventType.OnRebufferingEnded(
    RebufferingEndedEventArgs(
        bufferType = bufferType,
        duration = duration,
        playbackContext = playbackContext
    )
)

internal fun PqoeEventData.OnRebufferingStarted.toOnRebufferingStarted() = PqoeEventType.OnRebufferingStarted(
    RebufferingStartedEventArgs(
        bufferType = bufferType,
        playbackContext = playbackContext
    )
)

internal fun PqoeEventData.OnPlaybackSeekEnded.toOnSeekEnded() = PqoeEventType.OnPlaybackSeekEnded(
    PlaybackSeekEndedEventArgs(
        cause = cause,
        playbackContext = playbackContext,
        playerSeekDirection = playerSeekDirection,
        seekDistance = seekDistance,
        skipType = skipType
    )
)

/**
 * The playback context is supplied by the caller rather than taken from the event.
 */
internal fun PqoeEventData.OnVariantPlaylistFetched.toOnVariantPlaylistFetched(
    networkAnalyticsEventProvider: NetworkAnalyticsEventProvider,
    networkType: NetworkType,
    commonPlaybackContext: CommonPlaybackContext
) : PqoeEventType.OnVariantPlaylistFetched {
    // This one listener feeds both the request and the fetch start time. The start time is
    // therefore the listener's connection start, not a field of the event, and becomes 0 when the
    // listener is null.
    val uriListener = networkAnalyticsEventProvider.getListenerForUrl(uri.toString())
    // Both bandwidths are widened to Long and keep null. A missing fetch duration becomes 0.
    return PqoeEventType.OnVariantPlaylistFetched(
        VariantPlaylistFetchedEventArgs(
            mediaSegmentType = mediaSegmentType,
            playbackContext = commonPlaybackContext,
            playlistAverageBandwidth = playlistAverageBandwidth?.toLong(),
            playlistBandwidth = playlistBandwidth?.toLong(),
            playlistChannels = playlistChannels,
            playlistLanguage = playlistLanguage,
            playlistName = playlistName,
            playlistResolution = playlistResolution,
            request = uriListener.toServerRequest(networkType),
            variantFetchedDuration = variantFetchedDuration ?: 0,
            variantFetchedStartTime = uriListener?.connectionStartTimeMs ?: 0,
            playlistFrameRate = playlistFrameRate
        )
    )
}


/**
 * Here urlInfo and its maps are read without ?. so they are non-null. Missing keys still fall back
 * to the text "null", as in the fetch conversion.
 */
internal fun PqoeEventData.OnReattemptEvent.toOnReattempt() = PqoeEventType.OnReattempt(
    ReattemptEventArgs(
        cdnName = this.urlInfo.conviva["cdnName"] as String? ?: "null",
        cdnVendor = this.urlInfo.conviva["cdnVendor"] as String? ?: "null",
        cdnWithOrigin = this.urlInfo.qos["cdnWithOrigin"] as String? ?: "null",
        error = this.error,
        errorDetail = this.errorDetail
    )
)

/**
 * When no listener is registered for the license URL, the request falls back to
 * placeHolderServerRequest, so the event always carries a request. networkType comes from the
 * event itself, not from a parameter.
 */
internal fun PqoeEventData.OnDrmKeyFetched.toPqoeOnDrmKeyFetchedEvent(
    networkAnalyticsEventProvider: NetworkAnalyticsEventProvider)
            : PqoeEventType.OnDrmKeyFetched {
    val eventArgs = DrmKeyFetchedEventArgs(
        drmKeyId = this.drmKeyId,
        fetchLicenseDuration = this.fetchLicenseDuration,
        fetchLicenseStartTime = this.fetchLicenseStartTime,
        playheadPosition = this.playheadPosition,
        request = networkAnalyticsEventProvider.getListenerForUrl(this.url)?.toServerRequest(this.networkType) ?: placeHolderServerRequest
    )
    return PqoeEventType.OnDrmKeyFetched(eventArgs)
}

/**
 * Public, unlike the converters. It decides the playlist live type by matching the fetched urlInfo
 * against the source's slide and complete URLs. When either urlInfo or sourceInfo is missing, it
 * falls back to the content type alone.
 */
fun PqoeEventData.OnFetched.getPlaylistLiveType(contentType: PlaybackSession.StreamingContentType?): PlaylistLiveType {
    if (urlInfo != null && this.sourceInfo != null) {
        // These checks use ==, so a match depends on the equals of the type returned by toUrlInfo.
        // A slide match wins regardless of contentType. For example, Vod content fetched from the
        // slide URL still yields sliding.
        if (urlInfo == sourceInfo.slide?.toUrlInfo()) {
            return PlaylistLiveType.sliding
        }

        // A complete URL yields event only for Event content.
        if (urlInfo == sourceInfo.complete?.toUrlInfo() &&
            contentType == PlaybackSession.StreamingContentType.Event) {
            return PlaylistLiveType.event
        }

        // This branch and the fall-through below both return complete. For example, a complete URL
        // with Linear content reaches the final return and also gets complete.
        if (urlInfo == sourceInfo.complete?.toUrlInfo() &&
            contentType == PlaybackSession.StreamingContentType.Vod) {
            return PlaylistLiveType.complete
        }

        return PlaylistLiveType.complete
    }

    // Without source info, the live type follows the content type alone
    return when (contentType) {
        // A null contentType reaches else and yields complete.
        PlaybackSession.StreamingContentType.Linear -> PlaylistLiveType.sliding
        PlaybackSession.StreamingContentType.Event -> PlaylistLiveType.event
        PlaybackSession.StreamingContentType.Vod -> PlaylistLiveType.complete
        else -> PlaylistLiveType.complete
    }
}
