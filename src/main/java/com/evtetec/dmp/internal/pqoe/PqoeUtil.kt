/*
 * Converts player, network and error data from the player and the edge SDK into the pqoe report
 * models. Two builders turn an SdkRequest or an OkHttpEventListener into a ServerRequest, and a
 * null receiver falls back to fixed defaults. toErrorReason and toMediaFetchError both read the
 * first service error through getServiceErrorResponse. The remaining functions map tracks,
 * intents, playback states and stream variants into their report counterparts. No function keeps
 * state, so they can be called in any order.
 */
package com.evtetec.dmp.internal.pqoe

import com.evtetec.dmp.AudioTrack
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.TextTrack
import com.evtetec.dmp.internal.network.OkHttpEventListener
import com.jalnovo.sdk.edge.request.SdkRequest
import com.jalnovo.sdk.edge.request.data.HttpMethod
import com.jalnovo.sdk.edge.response.error.EdgeError
import com.jalnovo.sdk.internal.media.AdsQos
import com.jalnovo.sdk.internal.media.PlaybackVariant
import com.jalnovo.sdk.media.AssetInsertionStrategy
import com.jalnovo.sdk.pqoe.models.AudioMetadata
import com.jalnovo.sdk.pqoe.models.AudioTrackType
import com.jalnovo.sdk.pqoe.models.ErrorReason
import com.jalnovo.sdk.pqoe.models.FetchStatus
import com.jalnovo.sdk.pqoe.models.MediaFetchError
import com.jalnovo.sdk.pqoe.models.NetworkError
import com.jalnovo.sdk.pqoe.models.NetworkType
import com.jalnovo.sdk.pqoe.models.Partner
import com.jalnovo.sdk.pqoe.models.PlaybackIntent
import com.jalnovo.sdk.pqoe.models.PlaybackMode
import com.jalnovo.sdk.pqoe.models.PlaybackState
import com.jalnovo.sdk.pqoe.models.ProductType
import com.jalnovo.sdk.pqoe.models.ServerRequest
import com.jalnovo.sdk.pqoe.models.StreamVariant
import com.jalnovo.sdk.pqoe.models.SubtitleMetadata
import com.jalnovo.sdk.pqoe.models.TimedTextTrackType
import com.jalnovo.sdk.service.ServiceError

import java.net.URI
import java.util.UUID

// Arguments: cdn name, error, host, method, network type, path, request id,
// round trip time, server ip, fetch status, http code, time to first byte.
val placeHolderServerRequest = ServerRequest(
    "unknown",
    null,
    "unknown",
    "GET",
    NetworkType.unknown,
    "/",
    "unknown",
    -1,
    "0.0.0.0",
    FetchStatus.completed,
    0,
    -1
)

/**
 * hadError sets the error to NetworkError.unknown and the http code to null; otherwise there is no
 * error and the code is 200. Each call creates a new random request id, so two calls for the same
 * request give different ids. The method is lowercased, so HttpMethod.POST gives "post", and a
 * missing endpoint gives "get". Server ip and time to first byte are always null.
 */
fun SdkRequest?.toServerRequest(
    hadError: Boolean = false,
    roundTripTime: Int,
    networkType: NetworkType = NetworkType.unknown,
    cdnName: String?
): ServerRequest {
    // A null receiver, endpoint or url leaves host and path empty. A malformed url string makes
    // the URI constructor throw, and the exception reaches the caller.
    val url = this?.endpoint?.url?.let { URI(it) }
    return ServerRequest(
        cdnName ?: "null",
        if (hadError) NetworkError.unknown else null,
        url?.host ?: "",
        (this?.endpoint?.method ?: HttpMethod.GET).name.lowercase(),
        networkType,
        url?.path ?: "",
        UUID.randomUUID().toString(),
        roundTripTime,
        null,
        FetchStatus.completed,
        if (!hadError) 200 else null,
        null
    )
}

/**
 * Values are copied from the listener, and a null receiver leaves every nullable field null with
 * cdn "null". Unlike the SdkRequest builder, the method is not lowercased and falls back to "GET".
 * Only cancellation sets FetchStatus.cancelled, so a failed request that was not cancelled still
 * reads completed and only carries NetworkError.unknown.
 */
internal fun OkHttpEventListener?.toServerRequest(
    networkType: NetworkType = NetworkType.unknown,
    cdnName: String? = null
) = ServerRequest(
    cdnName ?: "null",
    if (this?.hasFailed == true) NetworkError.unknown else null,
    this?.host ?: "",
    this?.method ?: "GET",
    networkType,
    this?.path ?: "",
    this?.requestId,
    this?.roundTripTimeMs,
    this?.ipAddress,
    when {
        (this?.isCancelled ?: false) -> FetchStatus.cancelled
        else -> FetchStatus.completed
    },
    this?.responseCode,
    this?.msTimeToFirstByte?.toInt()
)

/**
 * All ids are fixed test values. Only mediaTitle varies, taking the title.
 */
fun defaultPqoeParameters(title: String) = PlaybackSession.PqoeParameters(
    actionInfoBlock = "testStream_actionInfoBlock",
    activitySessionId = "testStream_activitySessionId",
    contentDurationMs = null,
    contentKeys = mapOf(),
    dictionaryVersion = "",
    experimentKeys = listOf(),
    experiments = listOf(),
    interactionId = null,
    localMedia = false,
    mediaPreBuffer = false,
    mediaTitle = title,
    pageViewId = "",
    partner = Partner.launchpad,
    playbackIntent = PlaybackIntent.userAction,
    pqmGroupId = null,
    pqmVersion = null,
    subscriptionId = "",
    viewingEnvironment = null,
)

/**
 * An existing ad session id always wins. Without one, SSAI and SGAI strategies get a fixed
 * placeholder id, and any other strategy gives null.
 */
fun AdsQos.getAdSessionId(): String? = adSession?.id ?: run {
    when (assetInsertionStrategy) {
        in listOf(
            AssetInsertionStrategy.SSAI,
            AssetInsertionStrategy.SGAI
        ) -> "00000000-0000-0000-0000-000000000000"
        else -> null
    }
}

/**
 * Only the first entry of the errors list is returned. A null receiver, a throwable that is not an
 * EdgeError, a missing response or an empty list all give null.
 */
fun Throwable?.getServiceErrorResponse(): ServiceError? {
    return (this as? EdgeError)
        ?.serviceErrorResponse
        ?.errors
        ?.firstOrNull()
}

/**
 * The live flag is the only input: true gives Live, and anything else gives VOD.
 */
internal fun MetadataProvider.productType() =
    if (isLivePlayback) ProductType.Live else ProductType.VOD

/**
 * channels is parsed with toIntOrNull, so "2" gives 2 while "5.1" or a null track gives 0. Missing
 * text fields become "unknown".
 */
fun AudioTrack?.toAudioMetadata() = AudioMetadata(
    channels = this?.channels?.toIntOrNull() ?: 0,
    codec = this?.codec ?: "unknown",
    language = this?.language ?: "unknown",
    label = this?.name ?: "unknown",
    trackType = when {
        // A null track is classed unknown before any flag is read, which keeps the next branch
        // from dereferencing null.
        this == null -> AudioTrackType.unknown
        this.isDescriptiveAudio -> AudioTrackType.descriptive
        else -> AudioTrackType.primary
    }
)

/**
 * Takes code and description from the first service error, and gives null when there is none.
 */
fun Throwable?.toErrorReason(): ErrorReason? {
    return getServiceErrorResponse()?.let { error ->
        ErrorReason(error.code, error.description)
    }
}

/**
 * Maps the first service error's reason string to a MediaFetchError. Both "rejected" and
 * "downgrade" map to mediaNotAllowed, and an unlisted reason gives unknown. For example,
 * "streamConcurrencyViolation" gives concurrency.
 */
fun Throwable?.toMediaFetchError() =
    when (getServiceErrorResponse()?.reason) {
        // A missing service error and an error with a null reason both give null, not unknown.
        null -> null
        "upgradeRequired" -> MediaFetchError.upgradeRequired
        "requestBlocked" -> MediaFetchError.requestBlocked
        "ageNotVerified" -> MediaFetchError.ageNotVerified
        "notEntitled" -> MediaFetchError.notEntitled
        "authenticationExpired" -> MediaFetchError.authenticationExpired
        "locationNotAllowed" -> MediaFetchError.locationNotAllowed
        "loginRequired" -> MediaFetchError.loginRequired
        "mediaUnavailable" -> MediaFetchError.contentNotAvailable
        "userProfileNotFound" -> MediaFetchError.profileMissing
        "blackout" -> MediaFetchError.blackout
        "parentalControlsRestricted" -> MediaFetchError.parentalControlsRestricted
        "rejected" -> MediaFetchError.mediaNotAllowed
        "locationAcquisitionError" -> MediaFetchError.locationAcquisitionError
        "profilePinMissing" -> MediaFetchError.profilePinMissing
        "requestTemporarilyBlocked" -> MediaFetchError.requestTemporarilyBlocked
        "streamConcurrencyViolation" -> MediaFetchError.concurrency
        "profilePersonalInfoMissing" -> MediaFetchError.profilePersonalInfoMissing
        "temporarilyUnavailable" -> MediaFetchError.temporarilyUnavailable
        "downgrade" -> MediaFetchError.mediaNotAllowed
        "unexpectedError" -> MediaFetchError.unexpectedError
        "temporarilyThrottled" -> MediaFetchError.temporarilyThrottled
        "authorizationExpired" -> MediaFetchError.authorizationExpired
        "pinExpired" -> MediaFetchError.pinExpired
        "gdprConsentConflict" -> MediaFetchError.gdprConsentConflict
        "kidsModeEnabled" -> MediaFetchError.pcon
        else -> MediaFetchError.unknown
    }

/**
 * pip maps to pip and the listed autoplay, background and tile-focus intents map to windowed.
 * Every other intent, including null and userAction, falls to fullScreen.
 */
fun PlaybackIntent?.toPlaybackMode(): PlaybackMode {
    return when (this) {
        PlaybackIntent.pip -> PlaybackMode.pip
        PlaybackIntent.autoplay -> PlaybackMode.windowed
        PlaybackIntent.autoplayBrowseBackground -> PlaybackMode.windowed
        PlaybackIntent.autoplayBrowseHome -> PlaybackMode.windowed
        PlaybackIntent.autoplayBrowseHeroImmersive -> PlaybackMode.windowed
        PlaybackIntent.useractionBrowseTileFocus -> PlaybackMode.windowed
        PlaybackIntent.background -> PlaybackMode.windowed
        PlaybackIntent.tileFocus -> PlaybackMode.windowed
        else -> PlaybackMode.fullScreen
    }
}

/**
 * Maps each source state to the pqoe state of the same name. The when has no else branch, so it
 * must list every constant of the source enum.
 */
fun com.jalnovo.sdk.media.qoe.PlaybackState.toPlaybackState(): PlaybackState {
    return when (this) {
        com.jalnovo.sdk.media.qoe.PlaybackState.playing -> PlaybackState.playing
        com.jalnovo.sdk.media.qoe.PlaybackState.paused -> PlaybackState.paused
        com.jalnovo.sdk.media.qoe.PlaybackState.buffering -> PlaybackState.buffering
        com.jalnovo.sdk.media.qoe.PlaybackState.finished -> PlaybackState.finished
    }
}

/**
 * The first variant in list order with bandwidth equal to peakBitrate wins; failing that, the first
 * with both codecs equal. A null list or no match gives null.
 */
fun PlaybackSessionEvent.ProfileEvent.toSelectedStreamVariant(
    streamsList: List<PlaybackVariant>?
) = (streamsList?.firstOrNull { it.bandwidth == peakBitrate }
    ?: streamsList?.firstOrNull { it.audioCodec == audioCodec && it.videoCodec == videoCodec })?.toStreamVariant()

/**
 * Copies every field one for one, with no conversion.
 */
fun PlaybackVariant.toStreamVariant() = StreamVariant(
    audioChannels = audioChannels,
    audioCodec = audioCodec,
    audioType = audioType,
    bandwidth = bandwidth,
    maxAudioRenditionBytes = maxAudioRenditionBytes,
    maxSubtitleRenditionBytes = maxSubtitleRenditionBytes,
    resolution = resolution,
    videoBytes = videoBytes,
    videoCodec = videoCodec,
    videoRange = videoRange
)

/**
 * Visibility decides the shape. Hidden subtitles give all-null metadata with positionEnabled
 * false, whatever track is passed. Visible subtitles with a null track give forced false and
 * "unknown" text.
 */
fun TextTrack?.toSubtitleMetadata(
    areSubtitlesVisible: Boolean
) = when {
    areSubtitlesVisible -> SubtitleMetadata(
        positionEnabled = true,
        forced = this?.isForced ?: false,
        language = this?.language ?: "unknown",
        label = this?.name ?: "unknown",
        trackType = when {
            // Order matters here. A track flagged both sdh and cc reports sdh, and forced is
            // reported only when the track is neither sdh nor cc.
            this == null -> TimedTextTrackType.unknown
            this.isSdh -> TimedTextTrackType.sdh
            this.isCc -> TimedTextTrackType.cc
            this.isForced -> TimedTextTrackType.forced
            else -> TimedTextTrackType.normal
        }
    )
    else -> SubtitleMetadata(
        positionEnabled = false,
        forced = null,
        language = null,
        label = null,
        trackType = null
    )
}
