/*
 * Picks one of four media-item factories to build the payload for a session, and does the work on
 * the IO dispatcher. Unless offline playback is forced or the descriptor is already downloaded,
 * the parameters choose a factory in this order: playlist, media descriptor, shield URL. By
 * default, the sub-factories are built from the constructor's shared dependencies. Any failure
 * other than cancellation reaches the caller as MediaItemUnavailableException.
 */
package com.evtetec.dmp.media3

import androidx.media3.datasource.DataSource
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.internal.network.OkHttpEventListenerFactory
import com.evtetec.dmp.internal.pqoe.PqoeEventData
import com.evtetec.dmp.internal.sdk.EdgeService
import com.evtetec.dmp.internal.shield.ShieldService
import com.evtetec.dmp.media3.offline.isDownloaded
import com.evtetec.dmp.media3.sdk.CapabilityProvider
import com.evtetec.dmp.media3.sdk.EdgeMediaItemFactory
import com.evtetec.dmp.media3.sdk.SdkOfflineMediaItemFactory
import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.media.MediaApi
import com.jalnovo.sdk.media.offline.OfflineMediaApi
import com.jalnovo.sdk.pqoe.models.NetworkType
import com.jalnovo.sdk.session.SessionApi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext

/**
 * Default values may only refer to earlier parameters. For this reason, shieldService comes before
 * shieldMediaItemFactory, and the shared flow, scope, network type and playhead callback come
 * before the factories that reuse them.
 */
internal class UniversalMediaItemFactory(
    private val mediaApi: MediaApi,
    internal val offlineMediaApi: OfflineMediaApi,
    private val sessionApi: SessionApi,
    private val edgeSdk: EdgeSdk,
    private val edgeService: EdgeService,
    private val pqoeEventFlow: MutableSharedFlow<PqoeEventData>,
    private val dataSourceFactory: DataSource.Factory,
    private val sessionScope: CoroutineScope,
    private val networkType: NetworkType = NetworkType.unknown,
    private val okHttpEventListenerFactory: OkHttpEventListenerFactory,
    private val capabilityProvider: CapabilityProvider,
    private val getPlayheadPosition: () -> Long?,
    internal val standaloneMediaItemFactory: StandaloneMediaItemFactory = StandaloneMediaItemFactory(
        pqoeEventFlow = pqoeEventFlow,
        sessionScope = sessionScope,
        networkType = networkType,
        okHttpEventListenerFactory = okHttpEventListenerFactory,
        getPlayheadPosition = getPlayheadPosition
    ),
    internal val edgeMediaItemFactory: EdgeMediaItemFactory = EdgeMediaItemFactory(
        edgeService = edgeService,
        edgeSdk = edgeSdk,
        sessionApi = sessionApi,
        pqoeEventFlow = pqoeEventFlow,
        sessionScope = sessionScope,
        networkType = networkType,
        okHttpEventListenerFactory = okHttpEventListenerFactory,
        getPlayheadPosition = getPlayheadPosition,
        capabilityProvider = capabilityProvider
    ),
    private val shieldService: ShieldService = ShieldService(edgeSdk),
    internal val shieldMediaItemFactory: ShieldMediaItemFactory = ShieldMediaItemFactory(
        shieldService = shieldService,
        pqoeEventFlow = pqoeEventFlow
    ),
    internal val offlineMediaItemFactory: SdkOfflineMediaItemFactory = SdkOfflineMediaItemFactory(
        mediaApi,
        dataSourceFactory
    )
) : MediaItemFactory {

    @Throws(MediaItemUnavailableException::class)
    override suspend fun mediaItem(
        parameters: PlaybackSession.MediaParameters,
        playbackSessionId: String
    ): MediaItemPayload = withContext(Dispatchers.IO) {
        val mediaParameters = parameters.playbackParameters
        val factory = when {
            // The offline factory is used whenever forceOffline is true or the descriptor is
            // downloaded. With forceOffline false and a downloaded descriptor, the offline route
            // is still taken.
            !mediaParameters.forceOffline && !offlineMediaApi.isDownloaded(mediaParameters.mediaDescriptor) -> when {
                // The order decides ties. Parameters with both a playlist and a descriptor go to
                // the standalone factory, and the shield URL is only used when neither is set.
                mediaParameters.playlist != null -> standaloneMediaItemFactory
                mediaParameters.mediaDescriptor != null -> edgeMediaItemFactory
                mediaParameters.shieldUrl != null -> shieldMediaItemFactory
                else -> throw MediaItemUnavailableException("Could not choose MediaItemFactory from parameters $mediaParameters")
            }

            else -> offlineMediaItemFactory
        }
        try {
            // The chosen factory's payload becomes the value of the withContext block, and that
            // value is returned.
            factory.mediaItem(parameters, playbackSessionId)
        } catch (e: MediaItemUnavailableException) {
            throw e // don't double wrap
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged, so coroutine cancellation keeps propagating
            // instead of being reported as an unavailable item.
            throw e
        } catch (e: Throwable) {
            // Any other failure is wrapped together with the parameters that led to it, and the
            // original throwable is passed along.
            throw MediaItemUnavailableException(mediaParameters, throwable = e)
        }
    }
}
