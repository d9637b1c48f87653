/*
 * Builds the object graph for audio playback, including the DMP playback service, the session
 * factory, the player router and the podcast player factory, together with the analytics, Conviva,
 * authentication, data-source and plugin pieces they need. The DMP side is built in a chain:
 * createConvivaParameters feeds createPlaybackParameters, then createPlaybackServiceManager, then
 * createDmpRustMediaPlayerFactory, then createMediaPlayerDelegate, and finally createPlayerFacade.
 * Analytics is built in a second chain: createTelxSession feeds provideSessionSet, then
 * createCourierRepository and createAnalyticsTracker, then createPlayerPlugins, and finally
 * createPlayerCreationDependencies. The module holds no state, and each call builds new objects,
 * so the caller decides scoping. isDmpExoEnabled and createConvivaParameters block the calling
 * thread while they read their inputs.
 */
package app.di.factory

import app.advertising.AdvertisingIdService
import analytics.AnalyticsReceiver
import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.webkit.WebSettings
import audiofocus.AudioFocusManager2
import authentication.AuthenticationManager
import authprovider.ClientIdProvider
import authrequest.ClientIdRequest
import cast.media.CastMediaInfoFactory
import cfa.CfaMediaItemDataSource
import cfa.CfaService
import com.evtetec.dmp.AuthorizationData
import com.evtetec.dmp.AuthorizationDataTokenType
import com.evtetec.dmp.ConvivaServiceParameters
import com.evtetec.dmp.Partner
import com.evtetec.dmp.PlatformParameters
import com.evtetec.dmp.PlaybackService
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.pcs.PcsClientConfig
import com.jalnovo.sdk.advertising.AdvertisingIdProvider
import com.jalnovo.sdk.internal.media.adengine.DefaultAdvertisingIdProvider
import app.di.ApplicationConfigurationDependencies
import app.di.ServiceSubcomponent
import app.di.TelemetrySubcomponent
import configdefaults.DefaultConfiguration
import app.configuration.ConfigurationProvider2
import app.configuration.MapProvider
import app.cast.NetworkConnectivity
import conviva.ConvivaParametersFactory
import conviva.ConvivaTracking
import courier.Courier
import creationanalytics.CreationAnalyticsTracker
import datasource.DataSourceManager
import datasource.DataSourceType
import device.DeviceInfo
import dss.TeamAssemblyEvent
import app.config3.DebugEnvironment
import app.content.DefaultFeatureContext
import app.featuretoggles.FeatureToggleParser
import io.reactivex.Single
import net.ConnectivityHelper
import okhttp3.OkHttpClient
import pal.PalNonceManager
import app.playback3.PlaybackSessionFactory
import app.playback3.PlayerRouter
import app.playback3.PodcastPlayerFactory
import app.playback.events.TransformingPlaybackListener
import app.dmp.programchange.ActivityModule2 as PlaybackServiceManager
import app.dmp.programchange.PlaybackServiceProvider
import ak.MediaPlayerContext
import app.playback.PlaybackDependencies
import playercreation.TrackData
import app.player3.PlayerFactory
import plugins.PlayerPlugin
import plugins.PlayerPlugins
import progress.MediaProgressHelper
import progress.MediaProgressSource
import progress.InMemoryMediaProgressRepository
import app.playback.CourierRepository
import app.playback.PlaybackSessionReporter
import resources.StringRes
import app.session.SessionManager
import app.session.SessionType
import sessionhandler.DefaultSessionHandler
import helpers.StringHelper
import telx.MParticleTelxSession
import app.context.MediaPlaybackTracker
import app.telx.TelxSession
import walkman.WalkmanFactory
import walkmanplayer.DefaultWalkmanFactory

class DmpPlayerModule {
    /**
     * The result is a PlaybackServiceProvider, returned under the aliased type ActivityModule2. It
     * takes its session handler and capabilities provider from the DSS component. The same
     * useDmpExoPlayer flag is also passed to createDmpRustMediaPlayerFactory.
     */
    fun createPlaybackServiceManager(
        dssComponent: TeamAssemblyEvent,
        app: Application,
        advertisingIdProvider: AdvertisingIdProvider,
        playbackServiceParameters: PlaybackService.Parameters,
        useDmpExoPlayer: Boolean
    ): PlaybackServiceManager = PlaybackServiceProvider(
        dssComponent.sessionHandler,
        app,
        dssComponent.capabilitiesProvider,
        advertisingIdProvider,
        playbackServiceParameters,
        useDmpExoPlayer
    )

    /**
     * Registers DefaultSessionHandler as the handler for SessionType.Default.TYPE. This manager
     * later reaches both PlaybackDependencies and the CastMediaInfoFactory.
     */
    fun createAnalyticsRegistry(): SessionManager =
        SessionManager().apply {
            register(SessionType.Default.TYPE, DefaultSessionHandler())
        }

    /**
     * Wraps the courier in a MediaPlaybackTracker, which ends up in PlaybackDependencies as the
     * creation analytics tracker.
     */
    fun createCourierTracker(
        courier: Courier
    ): CreationAnalyticsTracker = MediaPlaybackTracker(courier)

    /**
     * Holds only the one session. createCourierRepository and createAnalyticsTracker both report
     * through this set.
     */
    fun provideSessionSet(mParticleTelxSession: TelxSession): Set<TelxSession> {
        return setOf(mParticleTelxSession)
    }

    /**
     * Carries no token: both values are null and the token type is None. PlaybackSessionFactory
     * receives it unchanged.
     */
    fun createAuthorizationData(): AuthorizationData =
        AuthorizationData(null, AuthorizationDataTokenType.None, null)

    fun createWalkmanFactory(
        app: Application,
        okHttpClient: OkHttpClient
    ): WalkmanFactory = DefaultWalkmanFactory(app, okHttpClient)

    fun isDmpExoEnabled(
        subcomponent: ServiceSubcomponent
    ): Boolean {
        // Reads the "useDmpExoImplementation" JSON resource synchronously. orFalse then turns the
        // parsed value into a plain Boolean.
        return FeatureToggleParser.orFalse(
            FeatureToggleParser.toBoolean(
                subcomponent.provideJsonResourceLoader()
                    .getJsonBlocking("useDmpExoImplementation")
            )
        )
    }

    fun createMediaPlayerDelegate(
        app: Application,
        factory: PlaybackSessionFactory,
        config: ApplicationConfigurationDependencies,
        dependencies: PlaybackDependencies,
        advertisingInfoServiceProvider: MapProviderFactory,
        connectivityService: NetworkConnectivity?,
        dssTeamAssemblyEvent: TeamAssemblyEvent
    ): PlayerRouter {
        // connectivityService may be null here and is handed on as is.
        return PlayerRouter(
            factory,
            dependencies,
            advertisingInfoServiceProvider,
            connectivityService,
            dependencies.run {
                // Builds the cast media info from the fields of dependencies. Cast therefore
                // shares the same data source, authentication, session, analytics, plugin and
                // configuration instances as the local player.
                CastMediaInfoFactory(
                    app,
                    dataSourceManager,
                    authenticationManager,
                    sessionManager,
                    creationAnalyticsTracker,
                    playerPlugins,
                    configurationManager
                )
            },
            config.brandName,
            dssTeamAssemblyEvent.sessionHandler
        )
    }

    fun createAdvertisingIdProvider(app: Application): AdvertisingIdProvider = DefaultAdvertisingIdProvider(app)

    /**
     * Each map of ad parameters that PlayerServiceProvider receives produces a new ad request
     * provider.
     */
    fun createAdvertisingInfoServiceProvider(
        app: Application,
        advertisingIdService: AdvertisingIdService,
        dataStoreSubcomponent: ServiceSubcomponent,
        palNonceManager: PalNonceManager
    ): MapProviderFactory =
        PlayerServiceProvider(
            app,
            advertisingIdService,
            dataStoreSubcomponent,
            palNonceManager
        )

    /**
     * The lambda maps a session's nullable extra data to its mParticle section. Null extra data
     * gives null without calling extractMParticleData.
     */
    fun createAnalyticsTracker(
        courierRepository: CourierRepository,
        sessions: Set<TelxSession>,
        telemetry: TelemetrySubcomponent,
        playerBuilderContext: MediaPlayerContext
    ): TransformingPlaybackListener =
        PlaybackSessionReporter(
            { it?.let(::extractMParticleData) },
            courierRepository,
            sessions,
            telemetry.auth,
            playerBuilderContext
        )

    /**
     * Requests audio focus for the music stream.
     */
    fun createAudioFocusManager(audioManager: AudioManager): AudioFocusManager2 =
        AudioFocusManager2(audioManager, AudioManager.STREAM_MUSIC)

    fun provideAudioManager(app: Application): AudioManager = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Registers ClientIdProvider to answer CLIENT_ID_REQUEST.
     */
    fun createAuthenticationManager(): AuthenticationManager =
        AuthenticationManager().apply {
            register(ClientIdRequest.CLIENT_ID_REQUEST, ClientIdProvider())
        }

    fun createMediaPlayerBuilderContext(
        app: Application
    ): MediaPlayerContext {
        // The context is created with the fixed string "1.4.0" and then given one entry named
        // after the DMP library version. For example, a version of "2.0" gives the key "DMP - 2.0"
        // with the value "2.0".
        return MediaPlayerContext(app, "1.4.0").apply {
            PlaybackService.Companion.version().let { dmpVersion ->
                addEntry("DMP - $dmpVersion", dmpVersion)
            }
        }
    }

    fun createCfaDataSource(cfaService: CfaService): CfaMediaItemDataSource =
        CfaMediaItemDataSource(cfaService)

    fun createConnectivityService(app: Application): ConnectivityHelper =
        ConnectivityHelper(app)

    // Conviva is told it runs in production only when the current environment is PROD.
    fun createConvivaParameters(app: Application, dataSource: ServiceSubcomponent): ConvivaServiceParameters =
        ConvivaParametersFactory.create(
            app, PlaybackSession.Platform.ANDROID,
            dataSource.logger().environment.blockingGet().value == DebugEnvironment.PROD.value
        )

    /**
     * The brand, affiliate and version strings come from string resources. Identity state, the
     * telemetry session id and the DSS session state are fetched from their sources once, when
     * this method runs.
     */
    fun createConvivaTracking(
        stringHelper: StringHelper,
        dataStoreSubcomponent: ServiceSubcomponent,
        mediaPlayerContext: MediaPlayerContext,
        telemetry: TelemetrySubcomponent,
        dssTeamAssemblyEvent: TeamAssemblyEvent,
        deviceInfo: DeviceInfo,
        featureContextBuilder: DefaultFeatureContext.Builder
    ): ConvivaTracking =
        ConvivaTracking(
            stringHelper.getString(StringRes.app_config_version_name),
            stringHelper.getString(StringRes.app_config_dmp_conviva_brand_name),
            stringHelper.getString(StringRes.app_config_conviva_brand_name),
            dataStoreSubcomponent.identityState().state(),
            stringHelper.getString(StringRes.app_config_conviva_affiliate_name),
            PlaybackSession.Platform.ANDROID,
            mediaPlayerContext,
            telemetry.session.id(),
            dssTeamAssemblyEvent.sessionHandler.sessionState(),
            deviceInfo.info,
            featureContextBuilder
        )

    fun createCourierRepository(
        sessions: Set<TelxSession>,
        playerBuilderContext: MediaPlayerContext
    ): CourierRepository =
        CourierRepository(sessions, playerBuilderContext)

    /**
     * Registers the CFA source under DataSourceType.Cfa.TYPE, so media items of that type are
     * resolved by cfaService.
     */
    fun createDataSourceManager(
        cfaMediaItemDataSource: CfaMediaItemDataSource
    ): DataSourceManager =
        DataSourceManager().apply {
            add(DataSourceType.Cfa.TYPE, cfaMediaItemDataSource)
        }

    /**
     * Combines the service manager, the empty authorization data, the shield_key string resource,
     * the WebView default user agent, Conviva tracking and the ExoPlayer flag. getDefaultUserAgent
     * needs a Context and is called every time this method runs.
     */
    fun createDmpRustMediaPlayerFactory(
        app: Application,
        dmpPlaybackServiceManager: PlaybackServiceManager,
        authorizationData: AuthorizationData,
        stringHelper: StringHelper,
        convivaTracking: ConvivaTracking,
        useDmpExoPlayer: Boolean
    ): PlaybackSessionFactory =
        PlaybackSessionFactory(
            dmpPlaybackServiceManager,
            authorizationData,
            stringHelper.getString(StringRes.shield_key),
            WebSettings.getDefaultUserAgent(app),
            convivaTracking,
            useDmpExoPlayer
        )

    /**
     * telxKillSwitch is passed through as a Single, so its value is read by the session rather
     * than here.
     */
    fun createTelxSession(deviceInfo: DeviceInfo, connectivityService: ConnectivityHelper, telxKillSwitch: Single<Boolean>): MParticleTelxSession =
        MParticleTelxSession(connectivityService, deviceInfo, telxKillSwitch)

    /**
     * The constructor's argument order differs from this method's parameter order:
     * audioFocusManager goes fifth, ahead of playerPlugins. Keep this in mind when editing either
     * list.
     */
    fun createPlayerCreationDependencies(
        dataSourceManager: DataSourceManager,
        authenticationManager: AuthenticationManager,
        sessionManager: SessionManager,
        configurationManager: MapProvider,
        playerPlugins: List<PlayerPlugin>,
        creationAnalyticsTracker: CreationAnalyticsTracker,
        playerTracksData: TrackData,
        audioFocusManager: AudioFocusManager2
    ): PlaybackDependencies =
        PlaybackDependencies(
            dataSourceManager,
            authenticationManager,
            sessionManager,
            configurationManager,
            audioFocusManager,
            playerPlugins,
            creationAnalyticsTracker,
            playerTracksData
        )

    /**
     * Wraps the router and the walkman factory in a PodcastPlayerFactory and exposes it as
     * PlayerFactory. Ad providers and the brand name are passed alongside.
     */
    fun createPlayerFacade(
        delegate: PlayerRouter,
        walkmanFactory: WalkmanFactory,
        creationDependencies: PlaybackDependencies,
        advertisingInfoServiceProvider: MapProviderFactory,
        config: ApplicationConfigurationDependencies
    ): PlayerFactory =
        PodcastPlayerFactory(
            delegate,
            walkmanFactory,
            creationDependencies,
            advertisingInfoServiceProvider,
            config.brandName
        )

    fun createPalNonceManager(app: Application): PalNonceManager =
        PalNonceManager(app)

    /**
     * Partner and PCS values are fixed here: the PCS environment is PROD whatever the debug
     * environment is. Only the Conviva parameters vary.
     */
    fun createPlaybackParameters(convivaServiceParameters: ConvivaServiceParameters): PlaybackService.Parameters =
        PlaybackService.Parameters(
            Partner.ESPN,
            PlatformParameters(
                PcsClientConfig(
                    PcsClientConfig.PartnerDefaults.ABC_MOBILE,
                    PcsClientConfig.Environment.PROD
                )
            ),
            "Android",
            "off",
            convivaServiceParameters,
            false
        )

    fun createConfigurationManager(): MapProvider =
        ConfigurationProvider2(DefaultConfiguration())

    /**
     * Holds two plugins in this order: the analytics listener adapted into a plugin, then the
     * progress helper.
     */
    fun createPlayerPlugins(
        analyticsTracker: TransformingPlaybackListener,
        progressHelper: MediaProgressHelper
    ): List<PlayerPlugin> =
        listOf(PlayerPlugins.fromListener(analyticsTracker), progressHelper)

    fun createPlayerTracksData(app: Application): TrackData =
        TrackData(app)

    /**
     * Progress is read through the service subcomponent's progress store and also kept in the
     * in-memory repository.
     */
    fun createMediaProgressHelper(
        serviceSubcomponent: ServiceSubcomponent,
        inMemoryMediaProgressRepository: InMemoryMediaProgressRepository
    ): MediaProgressHelper =
        MediaProgressHelper(MediaProgressSource(serviceSubcomponent.progressStore()), inMemoryMediaProgressRepository)

    /**
     * extractMParticleData is used as a function reference in createAnalyticsTracker. A missing or
     * null entry gives null, while a non-map value makes the cast throw ClassCastException.
     */
    companion object {
        // Picks the mParticle section out of a session's extra data.
        fun extractMParticleData(extraData: Map<*, *>): Map<*, *>? =
            extraData[AnalyticsReceiver.MPARTICLE] as Map<*, *>?
    }
}
