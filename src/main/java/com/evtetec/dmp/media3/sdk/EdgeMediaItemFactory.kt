/*
 * Builds a playable Media3 item for a playback session from an edge service payload. mediaItem
 * drives the flow. It puts the authorization data on the descriptor, then has requestPayload fetch
 * the payload on the IO dispatcher with a resolution cap taken from the device capability. It
 * reports the outcome to the PQoE flow and only then fails if nothing usable came back. On success
 * it resolves a DRM license URL and builds the item, plus a DRM session manager provider when a
 * license URL exists.
 */
package com.evtetec.dmp.media3.sdk

import androidx.media3.common.MediaItem
import com.evtetec.dmp.AuthorizationData
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.internal.network.OkHttpEventListenerFactory
import com.evtetec.dmp.internal.pqoe.PqoeEventData
import com.evtetec.dmp.internal.pqoe.PqoeNetworkRequestData
import com.evtetec.dmp.internal.sdk.EdgeService
import com.evtetec.dmp.internal.sdk.drmLicenseEndpointKey
import com.evtetec.dmp.internal.sdk.firstSource
import com.evtetec.dmp.internal.sdk.getLicenseUrl
import com.evtetec.dmp.internal.sdk.getAuthorizationType
import com.evtetec.dmp.internal.sdk.playbackRightsContext
import com.evtetec.dmp.internal.sdk.playheadMs
import com.evtetec.dmp.internal.sdk.selectUrlInfo
import com.evtetec.dmp.internal.sdk.toMediaPayload
import com.evtetec.dmp.media3.MediaItemFactory
import com.evtetec.dmp.media3.MediaItemPayload
import com.evtetec.dmp.media3.MediaItemUnavailableException
import com.evtetec.dmp.media3.ads.toAdsConfiguration
import com.evtetec.dmp.media3.drm.DmpDrmSessionManagerProvider
import com.evtetec.dmp.media3.drm.DmpMediaDrmCallback
import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.internal.media.MediaPayload
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaPreferences
import com.jalnovo.sdk.media.PixelDimensions
import com.jalnovo.sdk.media.VideoResolution
import com.jalnovo.sdk.media.drm.Capability
import com.jalnovo.sdk.pqoe.models.NetworkType
import com.jalnovo.sdk.session.SessionApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat

/**
 * The PQoE flow and session scope are handed to each DmpMediaDrmCallback this factory creates, so
 * license events share the stream and scope used for fetch events.
 */
internal class EdgeMediaItemFactory(
    private val edgeService: EdgeService,
    private val edgeSdk: EdgeSdk,
    private val sessionApi: SessionApi,
    private val pqoeEventFlow: MutableSharedFlow<PqoeEventData>,
    private val sessionScope: CoroutineScope,
    private val networkType: NetworkType = NetworkType.unknown,
    private val okHttpEventListenerFactory: OkHttpEventListenerFactory,
    private var getPlayheadPosition: () -> Long?,
    private val capabilityProvider: CapabilityProvider
) : MediaItemFactory {

    /**
     * Throws MediaItemUnavailableException in two cases: when the descriptor is null, and when the
     * fetch records an exception or yields no payload or no selectable URL. The PQoE fetch event
     * is emitted before the second check, so failed fetches are still reported.
     */
    @Throws(MediaItemUnavailableException::class)
    override suspend fun mediaItem(
        parameters: PlaybackSession.MediaParameters,
        playbackSessionId: String
    ): MediaItemPayload = coroutineScope {
        val playbackParameters = parameters.playbackParameters
        val mediaDescriptor = playbackParameters.mediaDescriptor ?: throw MediaItemUnavailableException("media descriptor cannot be null")

        // The same tweaked descriptor is sent to the edge service and reported in the PQoE event,
        // so both see the authorization-derived tveInput.
        val tweakedDescriptor = mediaDescriptor.copy(
            tveInput = parameters.authorizationData.toTveInput()
        )
        val (mediaPayload, pqoeNetworkRequestData) = requestPayload(
            parameters,
            parameters.authorizationData,
            playbackSessionId,
            tweakedDescriptor
        )

        // firstSource is null when the fetch failed, and bestUrl is null when there is no source
        // or no URL could be selected.
        val firstSource = mediaPayload?.firstSource()
        val bestUrl = firstSource?.let {
            it.selectUrlInfo()
        }

        pqoeEventFlow.emit(
            PqoeEventData.OnFetched(
                requestDetails = pqoeNetworkRequestData,
                payload = mediaPayload,
                sdkRequest = edgeService.lastRequestedSdkRequest,
                mediaDescriptor = tweakedDescriptor,
                playbackScenario = edgeService.lastRequestedPlaybackScenario,
                urlInfo = bestUrl,
                sourceInfo = firstSource,
            )
        )

        // Any one of the three conditions aborts, and the recorded fetch exception, if any, is
        // carried as the cause.
        if (pqoeNetworkRequestData.hasException || mediaPayload == null || bestUrl == null) {
            throw MediaItemUnavailableException(playbackParameters, pqoeNetworkRequestData.exception)
        }

        // positionType decides how the payload's playhead is turned into the start position.
        val position = parameters.positionType.positionMs(mediaPayload.playheadMs())
        val sessionProvider = SdkSessionTokenProvider(sessionApi, playbackParameters.token)
        // With no DRM endpoint key in the payload the result is null, and an explicit licenseUrl
        // in the parameters is ignored as well. When a key exists, the parameter's licenseUrl
        // takes precedence over the endpoint provider lookup. It is awaited right away, so nothing
        // else runs alongside it.
        val licenseUrlDeferred = async(Dispatchers.IO) {
            val drmLicenseEndpoint = mediaPayload.drmLicenseEndpointKey() ?: return@async null

            playbackParameters.licenseUrl
                ?: edgeSdk.endpointProvider.getLicenseUrl(drmLicenseEndpoint)
        }

        val licenseUrl = licenseUrlDeferred.await()

        // The media id is the playback session id, and the ads configuration stays null when the
        // stream has no insertion data.
        val mediaItem = MediaItem.Builder()
            .setMediaId(playbackSessionId)
            .setUri(bestUrl.url)
            .setMimeType(playbackParameters.mimeType)
            .setAdsConfiguration(
                mediaPayload.stream.insertion?.toAdsConfiguration()
            )
            .build()

        // Without a license URL no DRM provider is built. The item is still returned and only an
        // info log records the fact.
        val drmSessionManagerProvider = if (licenseUrl != null) {
            val dmpMediaDrmCallback = DmpMediaDrmCallback(
                licenseUrl = licenseUrl,
                sessionTokenProvider = sessionProvider,
                playbackRightsContext = mediaPayload.playbackRightsContext(),
                pqoeEventFlow = pqoeEventFlow,
                coroutineScope = sessionScope,
                playbackSessionId = playbackSessionId,
                networkType = networkType,
                okHttpEventListenerFactory = okHttpEventListenerFactory,
                getPlayheadPosition = getPlayheadPosition
            )
            DmpDrmSessionManagerProvider(dmpMediaDrmCallback)
        } else {
            logcat(LogPriority.INFO) { "Playback with SDK but licenseUrl is null" }
            null
        }

        MediaItemPayload(
            mediaItem = mediaItem,
            positionMs = position,
            authorizationType = mediaPayload.getAuthorizationType(),
            sdkMediaItem = createOnlineMediaItem(mediaPayload, parameters, playbackSessionId),
            drmSessionManagerProvider = drmSessionManagerProvider,
            mediaPayload = mediaPayload
        )
    }

    /**
     * A null preference set becomes a new one holding only the cap. Otherwise the existing
     * preferences are kept and only their max resolution is narrowed.
     */
    private fun preferredMaxResolution(
        mediaPreferences: MediaPreferences?,
        pixelDimension: PixelDimensions
    ): MediaPreferences {
        return if (mediaPreferences == null) {
            MediaPreferences(
                preferredResolution = VideoResolution(max = listOf(pixelDimension))
            )
        } else {
            mediaPreferences.copy(
                preferredResolution = mediaPreferences.preferredResolution.withSmallestMaxResolution(pixelDimension)
            )
        }
    }

    /**
     * right wins only when left is absent or right is strictly smaller under PixelDimensions'
     * ordering, so on a tie left is returned.
     */
    private fun smallestPixelDimensions(
        left: PixelDimensions?,
        right: PixelDimensions
    ): PixelDimensions {
        return if (left == null || right < left) {
            right
        } else {
            left
        }
    }

    /**
     * The max list is collapsed to one entry: the larger of its current largest entry and the cap,
     * whichever compares smaller. With current max [1280x720] and cap 1920x1080, the cap is not
     * smaller, so [1280x720] is kept. An empty or null list makes maxOrNull null, so the cap is
     * used.
     */
    private fun VideoResolution?.withSmallestMaxResolution(
        pixelDimensions: PixelDimensions
    ): VideoResolution {
        if (this == null) {
            return VideoResolution(
                max = listOf(pixelDimensions)
            )
        }

        val currentMax = max?.maxOrNull()

        return this.copy(
            max = listOf(smallestPixelDimensions(currentMax, pixelDimensions))
        )
    }

    /**
     * Returns a copy, so the descriptor passed in stays unchanged and only the request carries the
     * cap.
     */
    private fun MediaDescriptor.preferredResolution(pixelDimensions: PixelDimensions): MediaDescriptor {
        return this.copy(
            mediaPreferences = preferredMaxResolution(mediaPreferences, pixelDimensions)
        )
    }

    /** Convenience method which attempts to fetch a [MediaPayload] from the SDK. If an exception occurs during the fetch, it is sent via PQoE.
     * The [MediaPayload] is null when the fetch failed; [PqoeNetworkRequestData] is always defined.
     */
    private suspend fun requestPayload(
        parameters: PlaybackSession.MediaParameters,
        authorizationData: AuthorizationData,
        playbackSessionId: String,
        mediaDescriptor: MediaDescriptor,
    ): Pair<MediaPayload?, PqoeNetworkRequestData> {
        // Created before the fetch and completed in finally, so the request data is finished on
        // both the success and the failure path.
        val pqoeNetworkRequestData = PqoeNetworkRequestData()
        val mediaPayload = try {
            withContext(Dispatchers.IO) {
                // The capability is looked up with the playback token inside the IO context, so
                // its cost counts within the measured request.
                val capability = capabilityProvider.get(parameters.playbackParameters.token)

                val dimension = capability.toPixelDimension()

                edgeService.mediaPayload(
                    EdgeService.MediaPayloadParams(
                        mediaDescriptor = mediaDescriptor.preferredResolution(dimension),
                        mediaParameters = parameters,
                        overrideAccessToken = parameters.playbackParameters.token,
                        playbackSessionId = playbackSessionId,
                        isTve = authorizationData.isTve
                    )
                )
            }
        } catch (ex: Exception) {
            // The exception is stored instead of rethrown. mediaItem decides later whether to
            // fail, after the PQoE event has gone out.
            pqoeNetworkRequestData.setException(ex)
            null
        } finally {
            pqoeNetworkRequestData.completed()
        }
        // Conversion happens after completed(), so it is not part of the recorded request.
        return mediaPayload?.toMediaPayload() to pqoeNetworkRequestData
    }

    /**
     * null, none and hd all cap at 1280x720; fhd caps at 1920x1080 and uhd at 3840x2160. The when
     * is an expression with no else branch, so each new Capability value needs its own branch.
     */
    private fun Capability?.toPixelDimension(): PixelDimensions {
        return when (this) {
            null -> {
                PixelDimensions.res1280x720
            }

            Capability.none -> {
                PixelDimensions.res1280x720
            }

            Capability.hd -> {
                PixelDimensions.res1280x720
            }

            Capability.fhd -> {
                PixelDimensions.res1920x1080
            }

            Capability.uhd -> {
                PixelDimensions.res3840x2160
            }
        }
    }
}
