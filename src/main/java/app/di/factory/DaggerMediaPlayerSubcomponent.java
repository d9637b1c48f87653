/*
 * The application-level Builder is created with the five parent parts, and only the FeatureModule
 * is set later through setModule. build refuses to go on without that module. The constructor
 * creates new DmpPlayerModule and MediaPlayerModule instances and hands them to initialize, which
 * registers one memoized provider per part, so nothing is created until an accessor is called. The
 * four accessors expose the session set, the courier repository, the player context and the player
 * factory. Calling events() first builds the whole chain (playback dependencies, router, ad
 * services, session factory) in the order the providers reference each other. Several providers
 * read the same shared instances, such as the player context, the feature flag and the advertising
 * id provider, so all consumers see one value.
 */
package app.di.factory;

import ak.MediaPlayerContext;
import android.app.Application;
import android.media.AudioManager;
import app.advertising.AdId;
import app.advertising.AdvertisingIdService;
import app.cast.NetworkConnectivity;
import app.configuration.MapProvider;
import app.di.ApplicationConfigurationDependencies;
import app.di.ServiceSubcomponent;
import app.di.TelemetrySubcomponent;
import app.dmp.programchange.ActivityModule2;
import app.dss.DssConfiguration;
import app.playback.CourierRepository;
import app.playback.PlaybackDependencies;
import app.playback.events.TransformingPlaybackListener;
import app.playback3.PlaybackSessionFactory;
import app.playback3.PlayerRouter;
import app.player3.PlayerFactory;
import app.session.SessionManager;
import app.telx.TelxSession;
import audiofocus.AudioFocusManager2;
import authentication.AuthenticationManager;
import com.evtetec.dmp.AuthorizationData;
import com.evtetec.dmp.ConvivaServiceParameters;
import com.evtetec.dmp.PlaybackService;
import com.jalnovo.sdk.advertising.AdvertisingIdProvider;
import com.jalnovo.sdk.configuration.ServiceEnvironmentName;
import com.jalnovo.sdk.internal.configuration.ConfigurationHostName;
import conviva.ConvivaTracking;
import creationanalytics.CreationAnalyticsTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import datasource.DataSourceManager;
import device.DeviceInfo;
import dss.TeamAssemblyEvent;
import helpers.StringHelper;
import io.reactivex.Single;
import java.util.List;
import java.util.Set;
import net.ConnectivityHelper;
import playercreation.TrackData;
import plugins.PlayerPlugin;
import progress.InMemoryMediaProgressRepository;
import walkman.WalkmanFactory;

/**
 * The media player subcomponent, written in the style of a generated Dagger subcomponent: one per
 * application, built from its parent's parts (the application, the service, telemetry and cast
 * components and the app's configuration) with the FeatureModule that MediaPlayerModule sets (the
 * telemetry courier, the HTTP client and the media service). Over DmpPlayerModule it makes the
 * players' factory (PodcastPlayerFactory, which hands videos to PlayerRouter: a cast session's
 * player when one is connected, else the DMP engine's), the telemetry sessions, the courier
 * repository and the player context that every player shares.
 */
public final class DaggerMediaPlayerSubcomponent implements SessionComponent {

  /**
   * Read by the courier repository, the analytics tracker and the player tracking, so all three
   * work from one player context.
   */
  public Provider<MediaPlayerContext> mediaPlayerContextProvider;

  public Provider<Set<TelxSession>> sessionSetProvider;

  public Provider<CourierRepository> courierRepositoryProvider;

  public Provider<PlaybackDependencies> playbackDependenciesProvider;

  public Provider<PlayerRouter> playerRouterProvider;

  public Provider<PlayerFactory> playerFacadeProvider;

  /** The builder of the parent (the application): its parts go to each subcomponent it builds. */
  public static Builder builder(Application application, ServiceSubcomponent serviceSubcomponent,
      TelemetrySubcomponent telemetrySubcomponent, NetworkConnectivity castState,
      ApplicationConfigurationDependencies configuration) {
    return new Builder(application, serviceSubcomponent, telemetrySubcomponent, castState, configuration);
  }

  public static final class Builder implements SessionComponent.Builder {
    private final Application application;

    private final ServiceSubcomponent serviceSubcomponent;

    private final TelemetrySubcomponent telemetrySubcomponent;

    private final NetworkConnectivity castState;

    private final ApplicationConfigurationDependencies configuration;

    /**
     * This is the only builder input that is not final and not passed to the constructor. It stays
     * null until setModule is called.
     */
    private FeatureModule featureModule;

    private Builder(Application application, ServiceSubcomponent serviceSubcomponent,
        TelemetrySubcomponent telemetrySubcomponent, NetworkConnectivity castState,
        ApplicationConfigurationDependencies configuration) {
      this.application = Preconditions.checkNotNull(application);
      this.serviceSubcomponent = Preconditions.checkNotNull(serviceSubcomponent);
      this.telemetrySubcomponent = Preconditions.checkNotNull(telemetrySubcomponent);
      this.castState = Preconditions.checkNotNull(castState);
      this.configuration = Preconditions.checkNotNull(configuration);
    }

    @Override
    public Builder setModule(FeatureModule module) {
      // A null module throws NullPointerException here instead of being stored.
      this.featureModule = Preconditions.checkNotNull(module);
      return this;
    }

    /** The feature module is required; a missing one fails here with IllegalStateException. */
    @Override
    public SessionComponent build() {
      Preconditions.checkBuilderRequirement(featureModule, FeatureModule.class);
      return new DaggerMediaPlayerSubcomponent(this);
    }
  }

  private DaggerMediaPlayerSubcomponent(Builder builder) {
    // Fresh module instances are created for each subcomponent, so no module state is shared
    // between two built subcomponents.
    initialize(new DmpPlayerModule(), new MediaPlayerModule(), builder);
  }

  /**
   * A provider is assigned above any line that reads it. DoubleCheck makes one instance per
   * subcomponent of what the players share (the playback service, the session factory, the player
   * context and the couriers).
   */
  private void initialize(final DmpPlayerModule module, final MediaPlayerModule mediaPlayerModule,
      final Builder builder) {
    // The parent parts are copied into locals so the provider lambdas capture them directly. The
    // device info, string helper and feature context builder below are each created once here and
    // shared by every lambda that uses them.
    final Application application = builder.application;
    final ServiceSubcomponent serviceSubcomponent = builder.serviceSubcomponent;
    final TelemetrySubcomponent telemetry = builder.telemetrySubcomponent;
    final FeatureModule featureModule = builder.featureModule;
    final DeviceInfo deviceInfo = new DeviceInfo(application);
    final StringHelper stringHelper = new StringHelper(application);
    final app.content.DefaultFeatureContext.Builder featureContextBuilder =
        mediaPlayerModule.createFeatureContextBuilder();
    this.mediaPlayerContextProvider = DoubleCheck.provider(
        () -> TimeSourceFactory.provideTimeSource(module, application));
    Provider<ConnectivityHelper> connectivityProvider = DoubleCheck.provider(
        () -> StorageFactory.provideStorage(module, application));
    // The player's telemetry is never switched off here.
    Provider<TelxSession> telxSessionProvider = DoubleCheck.provider(
        () -> DmpPlayerModule_CreateTelxSessionFactory.providesTelxSession(module, deviceInfo,
            connectivityProvider.get(), Single.just(false)));
    // The set holds the single telemetry session made above. The cast helper fits the factory's
    // result to Set<TelxSession> without a runtime check.
    this.sessionSetProvider = DoubleCheck.provider(() -> cast(
        DmpPlayerModule_ProvideSessionSetFactory.provideSessionSet(module, telxSessionProvider.get())));
    // The repository takes the same session set and player context that the analytics tracker
    // reads next.
    this.courierRepositoryProvider = DoubleCheck.provider(() -> SessionCacheFactory.provideSessionCache(
        module, sessionSetProvider.get(), mediaPlayerContextProvider.get()));
    Provider<TransformingPlaybackListener> analyticsTrackerProvider = DoubleCheck.provider(
        () -> SessionManagerFactory.provideSessionManager(module, courierRepositoryProvider.get(),
            sessionSetProvider.get(), telemetry, mediaPlayerContextProvider.get()));
    // The progress helper is backed by an in-memory repository created inside this provider. The
    // provider runs once, so that repository lives as long as this subcomponent.
    Provider<List<PlayerPlugin>> playerPluginsProvider = DoubleCheck.provider(() -> cast(
        DmpPlayerModule_CreatePlayerPluginsFactory.providePlayerPlugins(module, analyticsTrackerProvider.get(),
            module.createMediaProgressHelper(serviceSubcomponent, new InMemoryMediaProgressRepository()))));
    // The data source manager sits over a logger, and the logger over the feature module's media
    // service.
    Provider<DataSourceManager> dataSourceManagerProvider = DoubleCheck.provider(
        () -> EventSinkFactory.provideEventSink(module,
            LoggerFactory.provideLogger(module, FeatureModule_MediaServiceFactory.mediaService(featureModule))));
    Provider<AuthenticationManager> authenticationManagerProvider = DoubleCheck.provider(
        () -> ConfigFactory.provideConfig(module));
    Provider<SessionManager> sessionManagerProvider = DoubleCheck.provider(module::createAnalyticsRegistry);
    Provider<MapProvider> configurationManagerProvider = DoubleCheck.provider(
        () -> DmpPlayerModule_CreateConfigurationManagerFactory.provideConfigurationManager(module));
    Provider<CreationAnalyticsTracker> creationAnalyticsTrackerProvider = DoubleCheck.provider(
        () -> module.createCourierTracker(FeatureModule_CourierFactory.courier(featureModule)));
    // The track data and the audio focus chain below are built only when
    // playbackDependenciesProvider first runs.
    Provider<TrackData> trackDataProvider = DoubleCheck.provider(() -> module.createPlayerTracksData(application));
    Provider<AudioManager> audioManagerProvider = DoubleCheck.provider(
        () -> AudioManagerFactory.provideAudioManager(module, application));
    Provider<AudioFocusManager2> audioFocusManagerProvider = DoubleCheck.provider(
        () -> AudioControllerFactory.provideAudioController(module, audioManagerProvider.get()));
    // Eight parts are gathered into one memoized instance, which the router and the player factory
    // both receive.
    this.playbackDependenciesProvider = DoubleCheck.provider(() -> module.createPlayerCreationDependencies(
        dataSourceManagerProvider.get(), authenticationManagerProvider.get(), sessionManagerProvider.get(),
        configurationManagerProvider.get(), playerPluginsProvider.get(), creationAnalyticsTrackerProvider.get(),
        trackDataProvider.get(), audioFocusManagerProvider.get()));
    // The streaming SDK's session: no API key, environment host or sign-in can be had.
    Provider<TeamAssemblyEvent> dssComponentProvider = DoubleCheck.provider(() -> new TeamAssemblyEvent(application,
        new DssConfiguration("", ServiceEnvironmentName.PROD, new ConfigurationHostName(""))));
    Provider<AdvertisingIdProvider> advertisingIdProvider = DoubleCheck.provider(
        () -> DmpPlayerModule_CreateAdvertisingIdProviderFactory.createAdvertisingIdProvider(module, application));
    // The flag is read once and kept. The playback service manager and the session factory both
    // take it from this provider, so they always agree, and a change after the first read is not
    // seen here.
    Provider<Boolean> useDmpExoPlayerProvider = DoubleCheck.provider(
        () -> FeatureFlagFactory.provideFeatureFlag(module, serviceSubcomponent));
    Provider<ConvivaServiceParameters> convivaParametersProvider = DoubleCheck.provider(
        () -> ConvivaParamsFactory.provideConvivaParams(module, application, serviceSubcomponent));
    // The playback parameters are made from the tracking parameters, which are made from the
    // application and the service subcomponent.
    Provider<PlaybackService.Parameters> playbackParametersProvider = DoubleCheck.provider(
        () -> DmpPlayerModule_CreatePlaybackParametersFactory.providePlaybackParameters(module,
            convivaParametersProvider.get()));
    // The manager combines the streaming session, the advertising id provider, the playback
    // parameters and the flag. The session factory below is its only reader.
    Provider<ActivityModule2> playbackServiceManagerProvider = DoubleCheck.provider(
        () -> module.createPlaybackServiceManager(dssComponentProvider.get(), application,
            advertisingIdProvider.get(), playbackParametersProvider.get(), useDmpExoPlayerProvider.get()));
    Provider<ConvivaTracking> convivaTrackingProvider = DoubleCheck.provider(
        () -> app.di.factory.PlayerFactory.providePlayer(module, stringHelper, serviceSubcomponent, mediaPlayerContextProvider.get(),
            telemetry, dssComponentProvider.get(), deviceInfo, featureContextBuilder));
    Provider<AuthorizationData> authorizationDataProvider = DoubleCheck.provider(
        () -> DmpPlayerModule_CreateAuthorizationDataFactory.provideAuthorizationData(module));
    // The session factory shares the manager, the tracking and the flag value with the rest of
    // this subcomponent, and the authorization data is made once for it.
    Provider<PlaybackSessionFactory> sessionFactoryProvider = DoubleCheck.provider(
        () -> module.createDmpRustMediaPlayerFactory(application, playbackServiceManagerProvider.get(),
            authorizationDataProvider.get(), stringHelper, convivaTrackingProvider.get(),
            useDmpExoPlayerProvider.get()));
    // The device's advertising id as the ad requests read it, from the id that the SDK's media
    // requests carry.
    AdvertisingIdService advertisingIdService = () -> {
      // The service is a plain lambda, not a memoized provider, so each call reads the provider's
      // current id and limit-ad-tracking setting afresh.
      AdvertisingIdProvider provider = advertisingIdProvider.get();
      String id = provider.getId();
      // A null id is replaced by an empty string before it goes into AdId, and the id type is
      // always "adid".
      return Single.just(new AdId(id == null ? "" : id, provider.getLimitAdTrackingEnabled(), "adid"));
    };
    // The advertising info service gets the id service above and a nonce manager made during this
    // provider's single run. The router and the player factory share its result.
    Provider<MapProviderFactory> advertisingInfoServiceProvider = DoubleCheck.provider(
        () -> module.createAdvertisingInfoServiceProvider(application, advertisingIdService, serviceSubcomponent,
            module.createPalNonceManager(application)));
    // The router takes the configuration and cast state straight from the builder, along with the
    // memoized session factory, playback dependencies, ad info and streaming session.
    this.playerRouterProvider = DoubleCheck.provider(() -> module.createMediaPlayerDelegate(application,
        sessionFactoryProvider.get(), builder.configuration, playbackDependenciesProvider.get(),
        advertisingInfoServiceProvider.get(), builder.castState, dssComponentProvider.get()));
    // The client service is built on the feature module's HTTP client.
    Provider<WalkmanFactory> walkmanFactoryProvider = DoubleCheck.provider(
        () -> ClientServiceFactory.provideClientService(module, application,
            FeatureModule_OkHttpClientFactory.okHttpClient(featureModule)));
    // Built last. It reuses the router's playback dependencies and ad info instances rather than
    // making new ones.
    this.playerFacadeProvider = DoubleCheck.provider(() -> module.createPlayerFacade(playerRouterProvider.get(),
        walkmanFactoryProvider.get(), playbackDependenciesProvider.get(), advertisingInfoServiceProvider.get(),
        builder.configuration));
  }

  @SuppressWarnings("unchecked")
  private static <T> T cast(Object value) {
    return (T) value;
  }

  @Override
  public Set<TelxSession> keys() {
    // This returns the memoized set, and a first call also creates the telemetry session and
    // connectivity helper it needs.
    return sessionSetProvider.get();
  }

  @Override
  public CourierRepository sessionParams() {
    return courierRepositoryProvider.get();
  }

  @Override
  public MediaPlayerContext clock() {
    return mediaPlayerContextProvider.get();
  }

  @Override
  public PlayerFactory events() {
    // The first call builds the full player chain, and later calls return that same factory.
    return playerFacadeProvider.get();
  }
}
