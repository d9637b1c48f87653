/*
 * Builds the Media3 MediaItem and its payload for a standalone playback session from the session's
 * playback parameters. mediaItem is the entry point and requires a playlist URL. It decodes an
 * optional payload from pbo, adds DRM and SGAI ads configuration when the parameters ask for them,
 * and builds a DRM session manager provider only when both a license URL and a token are present.
 * Before returning, it emits an OnFetched event on the shared PQoE flow. drmConfiguration and
 * bearerToken supply the Widevine setup on the MediaItem itself.
 */
package com.evtetec.dmp.media3

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PositionType
import com.evtetec.dmp.UrlInfo
import com.evtetec.dmp.internal.network.OkHttpEventListenerFactory
import com.evtetec.dmp.internal.pqoe.PqoeEventData
import com.evtetec.dmp.internal.pqoe.PqoeNetworkRequestData
import com.evtetec.dmp.internal.sdk.getAuthorizationType
import com.evtetec.dmp.internal.sdk.hasInsertions
import com.evtetec.dmp.internal.sdk.playbackRightsContext
import com.evtetec.dmp.internal.sdk.toMediaPayload
import com.evtetec.dmp.media3.drm.DmpDrmSessionManagerProvider
import com.evtetec.dmp.media3.drm.DmpMediaDrmCallback
import com.evtetec.dmp.media3.sdk.StandaloneSessionTokenProvider
import com.evtetec.dmp.media3.sdk.createOnlineMediaItem
import com.jalnovo.sdk.internal.media.MediaPayload
import com.jalnovo.sdk.internal.media.SourceInfo
import com.jalnovo.sdk.media.AssetInsertionStrategy
import com.jalnovo.sdk.pqoe.models.NetworkType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import logcat.LogPriority
import logcat.logcat

/**
 * The flow, scope, network type, listener factory and playhead lambda are passed unchanged to each
 * DmpMediaDrmCallback this factory creates; mediaItem also emits to the flow directly.
 */
internal class StandaloneMediaItemFactory(
    private val pqoeEventFlow: MutableSharedFlow<PqoeEventData>,
    private val sessionScope: CoroutineScope,
    private val networkType: NetworkType = NetworkType.unknown,
    private val okHttpEventListenerFactory: OkHttpEventListenerFactory,
    private var getPlayheadPosition: () -> Long?,
) : MediaItemFactory {

    /**
     * SGAI is on when either the point or the range strategy is SGAI, and off when the descriptor
     * or its strategies are missing.
     */
    private fun useSgai(playbackParameters: PlaybackSession.PlaybackParameters): Boolean {
        val assetInsertionStrategies = playbackParameters.mediaDescriptor?.assetInsertionStrategies ?: return false
        return assetInsertionStrategies.point == AssetInsertionStrategy.SGAI ||
                assetInsertionStrategies.range == AssetInsertionStrategy.SGAI
    }

    override suspend fun mediaItem(
        parameters: PlaybackSession.MediaParameters,
        playbackSessionId: String
    ): MediaItemPayload {
        val playbackParameters = parameters.playbackParameters
        // A missing playlist stops everything: nothing is built and the exception carries the
        // parameters.
        val url = playbackParameters.playlist
            ?: throw MediaItemUnavailableException(playbackParameters)

        // The payload stays null unless pbo is present, and then the authorization type, the SDK
        // item and the rights context passed to the DRM callback are null too.
        val mediaPayload: MediaPayload? = if (playbackParameters.hasPbo()) {
            playbackParameters.pbo!!.toMediaPayload()
        } else null

        // The session id serves as the media id and, under SGAI, as the ads id.
        val mediaItem = MediaItem.Builder()
            .setMediaId(playbackSessionId)
            .setUri(url)
            .setMimeType(playbackParameters.mimeType)
            .apply {
                // A DrmConfiguration is set only when hasDrm is true and the license URL is not
                // blank; otherwise the item has none.
                if (playbackParameters.hasDrm() && !playbackParameters.licenseUrl.isNullOrBlank()) {
                    setDrmConfiguration(drmConfiguration(playbackParameters))
                }

                // This needs both SGAI and a payload with insertions; the ad tag URI is empty, so
                // only the ads id ties the ads to the session.
                if (useSgai(playbackParameters) && mediaPayload.hasInsertions()) {
                    setAdsConfiguration(
                        MediaItem.AdsConfiguration.Builder(Uri.EMPTY)
                            .setAdsId(playbackSessionId)
                            .build()
                    )
                }
            }.build()

        val licenseUrl = playbackParameters.licenseUrl
        val token = playbackParameters.token
        // This check ignores hasDrm and counts a blank but non-empty license URL as present, and
        // it also needs a token, so it can differ from the MediaItem's DRM decision.
        val drmSessionManagerProvider: DmpDrmSessionManagerProvider? =
            if (licenseUrl.isNullOrEmpty() ||
                token.isNullOrEmpty()
            ) {
                logcat(LogPriority.INFO) { "Playback with SDK but licenseUrl is null" }
                null
            } else {
                val provider = StandaloneSessionTokenProvider(token)
                val mediaDrmCallback = DmpMediaDrmCallback(
                    licenseUrl,
                    provider,
                    mediaPayload?.playbackRightsContext(),
                    pqoeEventFlow,
                    sessionScope,
                    playbackSessionId,
                    networkType,
                    okHttpEventListenerFactory,
                    getPlayheadPosition,
                )
                DmpDrmSessionManagerProvider(mediaDrmCallback)
            }

        // Report the fetched playlist to PQoE
        val mediaDescriptor = playbackParameters.mediaDescriptor
        val urlInfo = UrlInfo(
            url = url,
            headers = emptyMap()
        )

        val sourceInfo = SourceInfo(
            sourceIndex = 0,
            urlInfo = com.jalnovo.sdk.internal.media.UrlInfo(url)
        )

        // emit suspends until the shared flow accepts the event, so mediaItem does not return
        // before the event is buffered or delivered.
        pqoeEventFlow.emit(
            PqoeEventData.OnFetched(
                requestDetails = PqoeNetworkRequestData(),
                mediaDescriptor = mediaDescriptor,
                urlInfo = urlInfo,
                sourceInfo = sourceInfo
            )
        )

        // The provider here is separate from the MediaItem's DrmConfiguration and may be null even
        // when that configuration is set.
        return MediaItemPayload(
            mediaItem,
            parameters.positionType.positionMs(),
            authorizationType = mediaPayload?.getAuthorizationType(),
            sdkMediaItem = mediaPayload?.let { createOnlineMediaItem(
                it,
                parameters,
                playbackSessionId
            ) },
            drmSessionManagerProvider = drmSessionManagerProvider,
            mediaPayload = mediaPayload,
        )
    }


    /**
     * This uses Widevine with multi-session on; forcing the default license URI sends license
     * requests to licenseUrl even if the media names another one.
     */
    private fun drmConfiguration(playbackParameters: PlaybackSession.PlaybackParameters): MediaItem.DrmConfiguration {
        return MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
            .setLicenseUri(playbackParameters.licenseUrl)
            .setForceDefaultLicenseUri(true)
            .setMultiSession(true)
            .setLicenseRequestHeaders(
                mapOf(
                    "User-Agent" to "DMP Android",
                    "Authorization" to bearerToken(playbackParameters)
                )
            ).build()
    }

    /**
     * The Bearer prefix is added only when it is absent: "abc" becomes "Bearer abc" and "Bearer
     * abc" stays as it is. The check is case-sensitive.
     */
    private fun bearerToken(playbackParameters: PlaybackSession.PlaybackParameters): String {
        return if (playbackParameters.token?.startsWith("Bearer ") == true)
            playbackParameters.token!!
        else
            "Bearer ${playbackParameters.token}"
    }
}
