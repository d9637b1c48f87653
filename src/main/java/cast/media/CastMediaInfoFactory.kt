/*
 * Turns a content request into a Cast-backed VideoPlayer. loadMediaInfo fetches the media items
 * and picks one, then takes one of two paths. If the receiver already plays the same content id,
 * it attaches to that media. Otherwise loadAndBuildRequest authorizes, loads ad request data and
 * builds receiver request parameters before it creates a CastMediaPlayer. Both paths mark the
 * analytics tracker as casting and build plugin items from the tracker's creation id, and the
 * remaining helpers map item fields onto Cast metadata, control config, stream type, auth and
 * session info.
 */
package cast.media

import android.content.Context
import android.net.Uri
import app.ads.AdRequestProvider as AdvertisingInfoService
import creationanalytics.CreationAnalyticsTracker
import authentication.AuthenticationManager
import app.cast.request.AuthInfo
import app.cast.request.AuthToken
import app.cast.request.RequestParameters
import app.cast.request.SessionInfo
import app.cast.session.CastMediaPlayer
import app.cast.session.CastPlaybackListener
import app.cast.session.CastSessionTracker
import app.configuration.MapProvider
import datasource.DataSourceManager
import app.playback.SourceType as DataSourceType
import app.playback.DataSource
import playbacksetup.getCachedNetworkIdAndAuth as authorize
import plugins.createPlayerPluginItems
import playbacksetup.getIma as loadAdRequestData
import playbacksetup.fetchMediaItems as loadMediaItems
import media.MediaItem2 as MediaItem
import media.banner as MediaType
import media.PlaybackType
import playbacksetup.selectMediaItem
import app.model.AuthorizationPayload
import app.player.api.VideoPlayer
import app.playback.MediaDataSourceData
import controls.ControlConfig
import app.player.config.StreamType
import plugins.PlayerPlugin as PlayerPluginHelpers
import app.playback.events.PlaybackListener as PlayerPluginItem
import io.reactivex.schedulers.Schedulers
import app.session.SessionManager
import app.tracking.mapContentType
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.common.images.WebImage
import io.reactivex.Single

/**
 * Holds the injected services that both build paths share; the factory keeps no per-request state,
 * since every request creates its own tracker, listener and player.
 */
class CastMediaInfoFactory(
    private val context: Context,
    private val dataSourceManager: DataSourceManager,
    private val authenticationManager: AuthenticationManager,
    private val sessionManager: SessionManager,
    private val creationAnalyticsTracker: CreationAnalyticsTracker,
    private val pluginHelpers: List<PlayerPluginHelpers>,
    private val configurationManager: MapProvider
) {

    /**
     * The returned Single does the item fetch and, on the load path, authorization and ad loading
     * only when subscribed. mediaItemSelector lets callers choose among several items, and by
     * default it takes the first.
     */
    fun loadMediaInfo(
        castContext: CastContext,
        mediaDataSourceData: MediaDataSourceData,
        advertisingInfoService: AdvertisingInfoService,
        mediaItemSelector: (List<MediaItem>) -> MediaItem = { mediaItems -> mediaItems.first() }
    ): Single<VideoPlayer> {
        // A fresh tracker and listener are made for each call and handed to whichever player is
        // built.
        val castSessionTracker = CastSessionTracker(castContext)
        val playbackListener = CastPlaybackListener(castSessionTracker)
        // The receiver's current media is read once, at call time, so the later comparison uses
        // this snapshot even if the receiver changes while items load. With no session, the null
        // chain leaves currentMediaInfo null and the load path is taken.
        val castSession = castSessionTracker.currentSession
        val media = castSession?.remoteMediaClient
        val currentMediaInfo = media?.mediaInfo
        return loadMediaItems(mediaDataSourceData, dataSourceManager, creationAnalyticsTracker)
            .flatMap { mediaItems: List<MediaItem> ->
                val mediaItem = selectMediaItem(mediaItems, mediaItemSelector)
                // The receiver already plays this content: attach to it instead of loading it again
                if (currentMediaInfo != null &&
                    currentMediaInfo.contentId == mediaDataSourceData.dataSource.contentId
                ) {
                    // No authorization runs on this path, so plugins get a default payload.
                    val authorizationPayload = AuthorizationPayload()
                    creationAnalyticsTracker.setCasting(true)
                    val deliveryMode = resolveDeliveryMode(mediaItem)
                    val streamingMode = resolveStreamingMode(mediaItem)
                    val configurationMap = creationAnalyticsTracker.creationId()
                    val pluginItems = createPluginItems(mediaItem, authorizationPayload, configurationMap)

                    // The player reuses the receiver's existing mediaInfo instead of metadata
                    // built here.
                    Single.just(
                        CastMediaPlayer(
                            context = context,
                            castSessionManager = castSessionTracker,
                            remoteClientCallback = playbackListener,
                            streamType = streamingMode,
                            controlConfig = deliveryMode,
                            playerPlugins = pluginItems,
                            mediaInfo = currentMediaInfo
                        )
                    ).subscribeOn(Schedulers.io())
                } else {
                    // Also taken when the receiver plays different content.
                    loadAndBuildRequest(
                        mediaDataSourceData,
                        advertisingInfoService,
                        castSessionTracker,
                        playbackListener,
                        mediaItem,
                        creationAnalyticsTracker
                    )
                }
            }
    }

    /**
     * Chain order: authorize the item, keep the item paired with its payload, load ad request
     * data, then build the request and player from the item, payload and ad data.
     */
    private fun loadAndBuildRequest(
        mediaDataSourceData: MediaDataSourceData,
        advertisingInfoService: AdvertisingInfoService,
        castSessionTracker: CastSessionTracker,
        playbackListener: CastPlaybackListener,
        mediaItem: MediaItem,
        creationAnalyticsTracker: CreationAnalyticsTracker
    ): Single<VideoPlayer> = authorize(
        mediaItem,
        authenticationManager,
        creationAnalyticsTracker
    ).map {
        // Pairing keeps mediaItem available downstream; the destructured mediaItem in the next
        // lambdas is this same item.
        mediaItem to it
    }.flatMap { (mediaItem, authorizationPayload) ->
        loadAdRequestData(advertisingInfoService, mediaItem, authorizationPayload)
    }.map { (mediaItem, authorizationPayload, gamRequestData) ->
        val deliveryMode = resolveDeliveryMode(mediaItem)
        val streamingMode = resolveStreamingMode(mediaItem)
        // Auth and session info are serialized into the request the receiver gets.
        val authInfo = buildAuthInfo(authorizationPayload)
        val sessionInfo = buildSessionInfo(mediaDataSourceData.dataSource, mediaDataSourceData.dataSourceType)
        val requestInfo = RequestParameters(
            authInfo,
            sessionInfo,
            sessionManager.buildParameters(
                mapContentType(mediaItem.details.contentType), gamRequestData, true
            )
        )
        // Same tracker steps as the attach path, so plugins see the casting flag and the creation
        // id on both paths.
        creationAnalyticsTracker.setCasting(true)
        val configurationMap = creationAnalyticsTracker.creationId()
        val pluginItems = createPluginItems(mediaItem, authorizationPayload, configurationMap)
        // A missing contentId is replaced by a non-null fallback; this player gets built metadata
        // and receiver parameters rather than existing mediaInfo.
        CastMediaPlayer(
            context = context,
            mediaId = mediaDataSourceData.dataSource.contentId ?: "",
            streamType = streamingMode,
            controlConfig = deliveryMode,
            metadata = buildMediaMetadata(mediaItem),
            receiverMetadata = requestInfo,
            castSessionManager = castSessionTracker,
            remoteClientCallback = playbackListener,
            playerPlugins = pluginItems
        )
    }

    /**
     * Plugins are created with no playback analytics and are attached to the player;
     * configurationMap carries the tracker's creation id.
     */
    private fun createPluginItems(
        mediaItem: MediaItem,
        authorizationPayload: AuthorizationPayload,
        configurationMap: String?
    ): List<PlayerPluginItem> {
        return createPlayerPluginItems(
            mediaItem = mediaItem,
            authorizationPayload = authorizationPayload,
            playbackAnalytics = null,
            pluginHelpers = pluginHelpers,
            configurationMap = configurationMap,
            configurationManager = configurationManager,
            attachToPlayer = true
        )
    }

    /**
     * Example: a Linear item yields LINEAR controls; any other playback type yields ALL.
     */
    fun resolveDeliveryMode(mediaItem: MediaItem): ControlConfig {
        return if (mediaItem.playbackType == PlaybackType.Linear) ControlConfig.LINEAR else ControlConfig.ALL
    }

    /**
     * Example: a LIVE media type yields a LIVE stream; every other type is treated as ON_DEMAND.
     */
    fun resolveStreamingMode(mediaItem: MediaItem): StreamType {
        return if (mediaItem.mediaType == MediaType.LIVE) StreamType.LIVE else StreamType.ON_DEMAND
    }

    internal fun buildMediaMetadata(mediaItem: MediaItem): MediaMetadata {
        return MediaMetadata(0).apply {
            // Images come only from the first provider named "cast"; if there is none, or its
            // image list is null, no images are added.
            mediaItem.providers.firstOrNull { it.name == "cast" }?.let { provider ->
                provider.images?.forEach {
                    // Each image keeps its URL and its declared width and height.
                    addImage(WebImage(Uri.parse(it.url), it.size.width, it.size.height))
                }
            }
            putString(MediaMetadata.KEY_TITLE, mediaItem.title)
            // The title is always set, while the subtitle key is left out when the subtitle is
            // null.
            mediaItem.subtitle?.let {
                putString(MediaMetadata.KEY_SUBTITLE, it)
            }
        }
    }

    /**
     * The provider is identified by its runtime class name, lowercased. Each token field is null
     * when its metadata key is missing or is not a String.
     */
    private fun buildAuthInfo(it: AuthorizationPayload): AuthInfo {
        it.authenticationData
        it.authenticationData
        return AuthInfo(
            "",
            null,
            it.provider?.javaClass?.simpleName?.lowercase(),
            AuthToken(
                token = it.metadata?.get("token") as? String,
                tokenType = it.metadata?.get("tokenType") as? String,
                resource = it.metadata?.get("resource") as? String
            )
        )
    }

    /**
     * The source type's string form is lowercased, and the source id and parameters pass through
     * unchanged.
     */
    private fun buildSessionInfo(sessionInfo: DataSource, dataSourceType: DataSourceType): SessionInfo =
        SessionInfo(
            dataSourceType.toString().lowercase(),
            sessionInfo.sourceId,
            sessionInfo.parameters
        )

    companion object
}
