/*
 * Keeps the SDK APIs, caches, network hooks and capability data shared by playback sessions, and
 * hands them to a new ExoPlaybackSession on each newInstance call. Dependencies held by the
 * factory are the same objects for every session it creates. Only creationParameters,
 * mediaParameters, exoPlaybackService and convivaSessionData change from call to call.
 * mediaParameters and convivaSessionData default to null when a caller omits them. The factory
 * keeps no record of the sessions it has returned, so ownership of each session passes to the
 * caller.
 */
package com.evtetec.dmp.media3

import android.content.Context
import androidx.media3.datasource.DataSource
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.internal.conviva.ConvivaSessionData
import com.evtetec.dmp.internal.network.NetworkAnalyticsEventProvider
import com.evtetec.dmp.internal.network.OkHttpEventListenerFactory
import com.evtetec.dmp.internal.sdk.EdgeService
import com.evtetec.dmp.media3.sdk.CapabilityProvider
import com.evtetec.dmp.sequential.PlayerCache
import com.evtetec.dmp.sequential.PreloadHandler
import com.jalnovo.sdk.advertising.AdvertisingIdProvider
import com.jalnovo.sdk.bookmarks.BookmarksApi
import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.error.ErrorApi
import com.jalnovo.sdk.events.EventsSdk
import com.jalnovo.sdk.media.MediaApi
import com.jalnovo.sdk.media.offline.OfflineMediaApi
import com.jalnovo.sdk.session.SessionApi
import java.io.File

/**
 * Creates new [ExoPlaybackSession] playback sessions.
 */
internal class ExoPlaybackSessionFactory(
    private val context: Context,
    private val mediaApi: MediaApi,
    private val offlineMediaApi: OfflineMediaApi,
    private val sessionApi: SessionApi,
    private val edgeSdk: EdgeSdk,
    private val errorApi: ErrorApi,
    private val eventsSdk: EventsSdk,
    private val bookmarksApi: BookmarksApi,
    private val edgeService: EdgeService,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val networkAnalyticsEventProvider: NetworkAnalyticsEventProvider,
    private val cacheDirProvider: () -> File,
    private val playerCache: PlayerCache,
    private val preloadHandler: PreloadHandler,
    private val dataSourceFactory: DataSource.Factory,
    private val okHttpEventListenerFactory: OkHttpEventListenerFactory,
    private val capabilityProvider: CapabilityProvider,
) {
    /**
     * Creates and returns a new instance of [ExoPlaybackSession] with the optional parameters.
     */
    fun newInstance(
        creationParameters: PlaybackSession.CreationParameters,
        mediaParameters: PlaybackSession.MediaParameters? = null,
        exoPlaybackService: ExoPlaybackService,
        convivaSessionData: ConvivaSessionData? = null,
    ): PlaybackSession {
        // eventsSdk is passed twice, as eventsSdk and as eventEdgeApi, so both roles share one
        // object. sgaiAdsManager is read from preloadHandler during each call rather than being
        // stored in the factory, so each session gets whatever manager the preload handler holds
        // at that moment. Named arguments tie each value to its parameter regardless of
        // constructor order.
        return ExoPlaybackSession(
            context = context,
            mediaApi = mediaApi,
            offlineMediaApi = offlineMediaApi,
            sessionApi = sessionApi,
            edgeSdk = edgeSdk,
            bookmarksApi = bookmarksApi,
            errorApi = errorApi,
            eventsSdk = eventsSdk,
            edgeService = edgeService,
            advertisingIdProvider = advertisingIdProvider,
            networkAnalyticsEventProvider = networkAnalyticsEventProvider,
            eventEdgeApi = eventsSdk,
            cacheDirProvider = cacheDirProvider,
            playerCache = playerCache,
            exoPlaybackService = exoPlaybackService,
            preloadHandler = preloadHandler,
            dataSourceFactory = dataSourceFactory,
            sgaiAdsManager = preloadHandler.sgaiAdsManager,
            okHttpEventListenerFactory = okHttpEventListenerFactory,
            creationParameters = creationParameters,
            capabilityProvider = capabilityProvider,
            mediaParameters = mediaParameters,
            convivaSessionData = convivaSessionData,
        )
    }
}
