package app.dmp.programchange

import app.player.api.VideoPlayer
import com.evtetec.dmp.PlaybackService
import com.evtetec.dmp.PlaybackSession
import com.jalnovo.sdk.advertising.PrivacyOptOut
import com.jalnovo.sdk.media.AssetInsertionStrategies
import com.jalnovo.sdk.media.ContentIdentifier
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaLocator
import com.jalnovo.sdk.media.MediaLocatorType
import com.jalnovo.sdk.media.MediaPreferences
import media.banner
import media.MediaItem2
import io.reactivex.Scheduler
import io.reactivex.Single
import sources.AdsSource
import controls.ControlConfig
import config.PlaybackConfig
import app.player.config.StreamType
import audiofocus.AudioFocusManager2
import audio.AudioFocusMode
import playercreation.TrackData
import app.playback.MediaDataSourceData
import player.PlayerCreationData
import app.playback.PlaybackDependencies
import app.dss.SdkSessionProvider
import mapping.PlaybackMapping
import mapping.MediaItemSelector
import player.DmpPlayer
import player.link
import com.google.common.hash.Hashing
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import manifest.ManifestFormat
import subtitles.ExternalSubtitle

/**
 * Creates a MediaDescriptor for the given content locator.
 *
 * @param contentLocator Resource id of the content.
 * @param privacyOptOut Privacy opt-out flag, or null to leave it unset.
 */
internal fun createMediaDescriptor(contentLocator: String, privacyOptOut: Boolean?): MediaDescriptor {
    // Only the thirteenth preference argument is set, to a single-entry list holding "FMP4"; the
    // other thirteen positions are passed as null.
    val preferences = MediaPreferences(
        null, null, null, null,
        listOf("FMP4"),
    )
    val mediaLocator = MediaLocator(MediaLocatorType.resourceId, contentLocator)
    // The content id is built from the encoded form of the locator, while the MediaLocator above
    // keeps the raw locator string.
    val contentId = ContentIdentifier.fromStringId(encodeLocator(contentLocator))
    return MediaDescriptor(
        locator = mediaLocator,
        contentIdentifier = contentId,
        assetInsertionStrategies = AssetInsertionStrategies.SGAI,
        mediaPreferences = preferences,
        devicePrivacyOptOut = when (privacyOptOut) {
            true -> PrivacyOptOut.YES
            false -> PrivacyOptOut.NO
            null -> null
        }
    )
}

/**
 * Creates a [Single] that loads the player creation data and the playback service, then builds the player.
 *
 * @param dmpPlaybackServiceManager Provides the playback service.
 * @param trackManagerBuilder Builds the [AdsSource] from the configuration, session and media item.
 */
internal fun createPlaybackSingle(
    dmpPlaybackServiceManager: ActivityModule2,
    playbackSessionParametersFactory: PlaybackSessionParametersFactory,
    dependencies: PlaybackDependencies,
    mediaDataSourceData: MediaDataSourceData,
    dssSessionHandler: SdkSessionProvider,
    shouldBeObservedOnMainThread: Boolean,
    audioFocusMode: AudioFocusMode,
    mediaItemSelector: MediaItemSelector,
    authorizationDataMapper: AuthorizationDataProvider.AuthorizationTransform,
    trackManagerBuilder: (TrackData, PlaybackSession, MediaItem2) -> AdsSource,
): Single<VideoPlayer> {
    val mediaDataSourceSingle = loadMediaSource(dependencies, mediaDataSourceData, mediaItemSelector).observeOn(AndroidSchedulers.mainThread())
    val playbackServiceSingle = dmpPlaybackServiceManager.getService()

    val buildPlayerFn: (PlayerCreationData, PlaybackService) -> VideoPlayer = { creationData, service ->
        createPlayer(
            dependencies,
            mediaDataSourceData,
            dssSessionHandler,
            playbackSessionParametersFactory, dmpPlaybackServiceManager, trackManagerBuilder, audioFocusMode, authorizationDataMapper, shouldBeObservedOnMainThread, creationData, service,
        )
    }
    // The player is built only after both the creation data and the service have succeeded. If
    // either one fails, the returned Single fails and no player is built.
    return mediaDataSourceSingle.zipWith(playbackServiceSingle) { creationData, service ->
        buildPlayerFn.invoke(creationData, service)
    }
}

/**
 * Constructs a [VideoPlayer] from the given creation data and service.
 */
private fun createPlayer(
    dependencies: PlaybackDependencies,
    mediaDataSourceData: MediaDataSourceData,
    dssSessionHandler: SdkSessionProvider,
    playbackSessionParametersFactory: PlaybackSessionParametersFactory,
    dmpPlaybackServiceManager: ActivityModule2,
    getDecisionManager: (TrackData, PlaybackSession, MediaItem2) -> AdsSource,
    audioFocusMode: AudioFocusMode,
    authorizationDataProviderTransform: AuthorizationDataProvider.AuthorizationTransform,
    shouldBeObservedOnMainThread: Boolean,
    creationData: PlayerCreationData,
    service: PlaybackService,
): VideoPlayer = buildPlayer(
    dependencies,
        creationData,
        mediaDataSourceData,
        dssSessionHandler,
            playbackSessionParametersFactory,
    dmpPlaybackServiceManager,
        service,
        getDecisionManager,
        audioFocusMode,
        authorizationDataProviderTransform,
        shouldBeObservedOnMainThread,
    )

/**
 * Builds the external subtitle parameters, or an empty map when there is no external subtitle.
 */
internal fun externalSubtitleParams(externalSubtitle: ExternalSubtitle?): Map<String, Any> =
    externalSubtitle?.let {
        // Nullable detail fields become empty strings so the map never holds null values. The
        // forced flag is sent as the string "true" or "false".
        mapOf(
            "external_subtitle_source" to it.source(),
            "external_subtitle_name" to (it.details().name() ?: ""),
            "external_subtitle_language" to (it.details().language() ?: ""),
            "external_subtitle_mime_type" to (it.details().mimeType() ?: ""),
            "external_subtitle_forced" to it.details().isForced().toString(),
        )
    } ?: emptyMap()

/**
 * Creates a program change session monitor for live content, or null for VOD.
 */
internal fun MediaItem2.createLiveSession(
    mediaDataSourceData: MediaDataSourceData,
    dssSessionHandler: SdkSessionProvider,
    dependencies: PlaybackDependencies
): DmpProgramChangeMonitor? =
    if (this.type() == banner.LIVE) {
        // Only LIVE items get a monitor. Every other type yields null, and the player is then
        // built without one.
        DmpProgramChangeMonitor(
            currentMediaItem = this,
            mediaDataSourceData = mediaDataSourceData,
            dssSessionHandler = dssSessionHandler,
            dataSourceManager = dependencies.dataSourceManager,
            authenticationManager = dependencies.authenticationManager,
            advertisingInfoService = dependencies.advertisingInfoService!!,
            sessionManager = dependencies.sessionManager,
            creationAnalyticsTracker = dependencies.creationAnalyticsTracker
        )
    } else null

/**
 * Constructs the [DmpPlayer] from creation data, media data source, and service.
 * Centralizes the player setup (tracks, session parameters, scheduler).
 */
private fun buildPlayer(
    dependencies: PlaybackDependencies,
    playerCreationData: PlayerCreationData,
    mediaDataSourceData: MediaDataSourceData,
    dssSessionHandler: SdkSessionProvider,
    playbackSessionParametersFactory: PlaybackSessionParametersFactory,
    dmpPlaybackServiceManager: ActivityModule2,
    playbackService: PlaybackService,
    adsGetDecisionFn: (TrackData, PlaybackSession, MediaItem2) -> AdsSource,
    audioFocusMode: AudioFocusMode,
    authorizationDataProviderTransform: AuthorizationDataProvider.AuthorizationTransform,
    shouldBeObservedOnMainThread: Boolean
): DmpPlayer {
    val mediaItem = playerCreationData.mediaItem()
    val tracks = PlaybackMapping.buildTracks(
        mediaItem,
        playerCreationData.authorizationPayload(),
        playerCreationData.playbackParams(),
        dependencies.sessionManager,
        dependencies.playerTracksData.adsConfig(),
        dependencies.playerTracksData,
        false
    )
    val configurationInfo = PlaybackMapping.toConfigurationInfo(playerCreationData)

    // The dvcNumber comes from the partner field of the service manager's SDK config.
    val playbackSessionParameters = playbackSessionParametersFactory.create(
        creationData = playerCreationData,
        configurationInfo = configurationInfo,
        dvcNumber = dmpPlaybackServiceManager.getPlaybackParameters().partner,
        transform = authorizationDataProviderTransform
    )
    with(playbackSessionParameters) {
        // The session is created before the link and the ads source, because both of them take
        // this session as input.
        val playbackSession = playbackService.createPlaybackSession(creationParameters, mediaParameters)
        // Main thread scheduler when requested, otherwise the computation scheduler
        val observeScheduler: Scheduler =
            AndroidSchedulers.mainThread().takeIf { shouldBeObservedOnMainThread } ?: Schedulers.computation()
        // The shared player config has ads disabled only for the ads callback below; its own value
        // is put back after it, so the next build's tracks read it unchanged.
        val adsEnabled = dependencies.playerTracksData.adsConfig()
        dependencies.playerTracksData.setAdsEnabled(false)

        // Create ads and player
        val playerLink = link(playbackSession)
        val controlConfig: ControlConfig = configurationInfo.controlConfig()
        // The ads callback receives dependencies.trackConfig() together with the session created
        // above.
        val adParams = adsGetDecisionFn(dependencies.playerTracksData, playbackSession, mediaItem)
        dependencies.playerTracksData.setAdsEnabled(adsEnabled)
        // The stream type is LIVE only for LIVE items, matching the rule that decides whether a
        // monitor is created.
        val playbackConfig = PlaybackConfig(
            mediaItem.playbackTypeOf(),
            configurationInfo.controlConfig()
        )
        val audioFocusManager: AudioFocusManager2 = dependencies.audioFocusManager
        val mediaId: String? = mediaItem.id
        val programercmonitor: DmpProgramChangeMonitor? =
            mediaItem.createLiveSession(mediaDataSourceData, dssSessionHandler, dependencies)
        // This uses the same authorization payload that was passed to buildTracks above.
        val authorizationDataProvider = AuthorizationDataProvider(playerCreationData.authorizationPayload(), authorizationDataProviderTransform)
        return DmpPlayer(
            playbackSession = playbackSession,
            controlConfig = controlConfig,
            playerTrackConfig = tracks,
            authorizationDataProvider = authorizationDataProvider,
            mediaParameters = mediaParameters,
            advancedPlayer = playerLink,
            adParams = adParams,
            programercmonitor = programercmonitor,
            config = playbackConfig,
            audioFocusMode = audioFocusMode,
            audioFocusManager = audioFocusManager,
            mediaId = mediaId,
            scheduler = observeScheduler,
            plugins = dependencies.playerPlugins.mapNotNull { it.listener() }
        )
    }
}

/**
 * Initializes a [PlaybackService] and emits it when initialization succeeds.
 */
internal fun PlaybackService.initializeService(
    params: PlaybackService.Parameters
): Single<PlaybackService> = Single.create<PlaybackService> { emitter ->
    subscribeAndInitialize(this, params, emitter)
}

/**
 * Subscribes, initializes, and wires cleanup for a PlaybackService.
 */
private fun subscribeAndInitialize(
    service: PlaybackService,
    params: PlaybackService.Parameters,
    emitter: SingleEmitter<PlaybackService>
) {
    // The listener is subscribed before initialize is called. If initialize reports its state
    // synchronously, a listener added afterwards would miss that event.
    val listener = PlaybackInitListener(emitter, service)
    emitter.setCancellable { unsubscribe(service, listener) }
    // When the subscriber has already disposed, neither subscribe nor initialize runs.
    if (!emitter.isDisposed) {
        try {
            service.subscribe(listener)
            service.initialize(params)
        } catch (t: Exception) {
            // An exception from subscribe or initialize is delivered as the Single's error instead
            // of escaping the create block.
            emitter.onError(t)
        }
    }
}

private fun unsubscribe(service: PlaybackService, listener: PlaybackInitListener) =
    service.unsubscribe(listener)

/**
 * Derives the content identifier string for the given content locator.
 */
private fun encodeLocator(playbackLocator: String): String =
    Hashing.sha256().newHasher()
        .putString(playbackLocator, Charsets.UTF_8)
        .hash()
        .toString()

/**
 * Loads the media data source and returns a [Single] of the [PlayerCreationData].
 *
 * @param dependencies Injected API dependencies.
 * @param mediaDataSourceData Raw data source data (locator, headers, etc.).
 * @param mediaTransformsForListing Media item selector.
 */
private fun loadMediaSource(
    dependencies: PlaybackDependencies,
    mediaDataSourceData: MediaDataSourceData,
    mediaTransformsForListing: MediaItemSelector
) = PlaybackMapping.loadMediaDataSource(
    mediaDataSourceData,
    dependencies.dataSourceManager, dependencies.authenticationManager,
    dependencies.creationAnalyticsTracker, dependencies.configurationManager, mediaTransformsForListing
)

/**
 * MIME type of the manifest format.
 */
internal val ManifestFormat.mimeTypeOf: String
    get() = when (this) {
        // This when has no else branch, so adding a ManifestFormat constant will not compile until
        // it is mapped here.
        ManifestFormat.DASH -> "application/dash+xml"
        ManifestFormat.HLS -> "application/x-mpegURL"
        // NONE still maps to a concrete MIME type rather than an empty string.
        ManifestFormat.NONE -> "application/mp4"
    }

/**
 * Internal extension for resolving [StreamType] from [MediaItem2].
 */
internal fun MediaItem2.playbackTypeOf(): StreamType = when (this.type()) {
    // Any type other than LIVE, including an unrecognized one, is treated as on-demand.
    banner.LIVE -> StreamType.LIVE
    else -> StreamType.ON_DEMAND
}
