/*
 * Wires the app's service graph: factory() captures the Application, Factory.create() makes a
 * ComponentScopeImpl with a fresh NetworkModule, and the impl's initialize() assigns lazily built,
 * memoized providers in dependency order. Most providers are lambdas or module factories that
 * build nothing until their first get(), so the order of the assignments matters, but the order in
 * which accessors are first called does not. A few shared objects sit under most branches: the
 * network component (Retrofit, Moshi and the HTTP cache over one OkHttpClient), the configuration
 * component that gives the endpoint addresses, and the entity-store registry. The accessors return
 * a memoized instance, build a new object on each call, return a fixed field, or throw the
 * exception made by unbound().
 */
package app.di;

import featureconfig.NetworkBuilder;
import alerts.AlertsRepository;
import android.app.Application;
import android.content.pm.PackageManager;
import androidx.lifecycle.ViewModelStoreOwner;
import alerts.HomeAlertsRepository;
import app.alerts.ObbeRaRepository;
import app.api.ApiEndpointRepository;
import app.api.FeatureEndpointResolver;
import app.analytics.PhotoRepository;
import app.analytics3.AppConfig;
import app.audio.MuteService;
import app.bookmarks.BookmarkRepository;
import app.bookmarks.UpdateAwareBookmarks;
import app.bootstrap2.CachedIdentifierRepository;
import app.bootstrap2.CachedObservableRepository;
import app.browse.BrowseLandingDataSource;
import app.browse.BrowseLandingLayoutSource;
import app.calvifen.ZalraTiaRepository;
import app.cards.CardSource;
import app.clock.ClockProvider;
import app.config3.AdsTestSettings;
import app.config3.AutoPlaySettings;
import app.config3.ComposeFeatures;
import app.config3.SearchConfiguration;
import app.config3.DebugEnvironment;
import app.config3.DebugEnvironmentSettings;
import app.config3.DevelopmentFeatures;
import app.config3.DownloadSettingsRepository;
import app.config3.ExpressiveComponentsFeatures;
import app.config3.SearchIndexCache;
import app.consent.ConsentComponent;
import app.core.ActivityLifecycleLogger;
import app.data.source.ResultSource;
import app.dates.DateFormatter;
import app.deeplink.DeepLinkResolver;
import app.di2.AppComponent;
import app.di2.EntityModule;
import app.di2.BookmarkModule2;
import com.evtetec.api.unison.PreferenceApi;
import mapping.BookmarkMapper;
import app.di2.AppSubcomponent;
import app.di2.DaggerAppSubcomponent;
import app.di2.ExperimentsApiFactory;
import app.di2.ExperimentsApiModule;
import app.di2.ExperimentsModule;
import app.di2.SingleProviderFactory;
import app.di2.ConfigurationModule;
import app.di2.ZalraTiaFactory;
import app.lifecycle.LifecycleScope;
import app.di2.NetworkModule;
import app.di2.WebDeepLinkServiceConfiguration;
import app.downloads.DownloadQueue;
import app.events4.EventPublisher;
import app.experiments.ExperimentsRepository;
import app.feed.PrinoTiaRepository;
import app.calvifen.DefaultPrinoTiaRepository;
import com.evtetec.api.unison.component.PrinoTiaApi;
import entities.AssociatedEntityStoreRegistry;
import filterquerydefaults.DefaultFilterQueryParameterTransformer;
import app.feed2.PrinoTiaSettings;
import app.feedback.FeedbackReporter;
import app.follow.FollowToContentReferenceMapperImpl;
import app.following.FollowingSource;
import app.gallery.RecommendedComponentsRepository;
import app.hero.ArticleLayoutSource;
import app.hero.HomeLayoutSource;
import app.hero.PodcastHeroLoader;
import app.hero.ShowHeroLoader;
import app.hero.TopicLayoutSource;
import app.identity.DeviceInstallIdRepository;
import app.identity.OneIdRepository;
import app.images.ImageConfig;
import app.jobs.JobRunner;
import app.killswitch.TimeoutKillSwitch;
import app.layout.LayoutLoader;
import common.PreferenceStore;
import app.lists.ListRepository;
import app.logging.NoOpLogger;
import app.logging.Reporter;
import app.media.MediaRepository;
import app.metadata.MediaMetadataRepository;
import app.monitoring.NetworkMonitor;
import app.net.NetworkConfig;
import app.owner.OwnerWatcher;
import app.personalization.BookmarkPersonalizationRepository;
import app.personalization.ConfigSource;
import app.personalization.EmptyBookmarkPersonalizationRepository;
import app.personalization.EmptyInterestBasedRecommendationsRepository;
import app.personalization.EmptyNavigationRepository;
import app.personalization.FetchContentRepository;
import app.personalization.InterestBasedRecommendationsPersonalizationRepository;
import app.personalization.NavigationPersonalizationRepository;
import app.playback.PlayWhenReadyService;
import app.prinotia.PrinoTiaDataSource;
import app.prinotia.injection.FeedFactory;
import app.prinotia.injection.PrinoTiaNetworkModule;
import app.prinotia.injection.StoreFactory;
import app.prinotia.injection.ClientModule;
import app.prinotia.injection.ComponentUpdateModule;
import app.prinotia.injection.DeserializerStaticFactory;
import app.prinotia.injection.FeedStaticFactory;
import app.prinotia.injection.SearchServiceModule;
import app.prinotia.injection.ServiceStaticFactory;
import app.prinotia.injection.ViewModelStaticFactory;
import app.selritia.BlogLayoutRepository;
import websocket.WebSocketClient;
import app.saved.SaveMediaService;
import app.search.SearchRepository;
import app.selritia.SelriTiaRepository;
import app.services.ActivityServices;
import app.services.AuthRepository;
import app.services.BillingClient;
import app.services.ServiceSourceProvider;
import app.services.SharedServices;
import app.services.SignedOutAuthRepository;
import app.services.UnpaidBillingClient;
import app.startup.StartupInitializer;
import app.buildinfo.BuildConfiguration;
import app.streaming.MediaService;
import app.updates.ComponentUpdatesRepository;
import app.viewmodel.ViewModelFactory;
import com.evtetec.api.unison.ExtendedPlayerApi;
import com.evtetec.api.unison.FollowApi;
import com.evtetec.api.unison.FollowRecommendedComponentsApi;
import com.evtetec.api.unison.entity.layout.ZalraTiaApi;
import com.evtetec.libmarketingprivacy.MarketingPrivacyService;
import configuration.ConfigurationRepository;
import core.EventStream;
import core.Schedulers;
import core.Storage;
import app.di.factories.AppConfigFactory;
import app.di.factories.AppDataFactory;
import app.di.factories.SettingsAppModule;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import di.network.Client;
import di.network.NetworkComponent;
import di.network.cache.HttpCacheName;
import endpoint.DefaultEndpointConfigurationRepository;
import follow.CompositeFollowRepository;
import follow.FollowEventSource;
import follow.FollowRepository;
import follow.FollowSyncSource;
import follow.InMemoryFollowRepository;
import follow.RemoteFollowRepository;
import identity.IdentityRepository;
import identity.SignedOutIdentityRepository;
import identity.SignedOutOneIdRepository;
import app.di2.WebDeepLinkModule;
import app.di2.OneTrustModule;
import app.di2.ConsentStoreFactory;
import app.di2.MarketingPrivacyFactory;
import app.di2.StorageModule;
import app.di2.GalleryModule;
import app.di2.ImageGalleryFactory;
import app.di2.ImageGalleryFactory2;
import app.di2.ImageGalleryMapperFactory;
import app.di2.PhotoModule;
import app.di2.PlaybackStateFactory;
import app.di2.PlaybackStateFactory3;
import app.di2.PlayerControllerFactory;
import app.di2.PlayerCoreFactory;
import app.di2.PlayerFactory;
import app.di2.PlaybackApiFactory;
import app.di2.PlaybackConfigFactory;
import app.di2.PlaybackControllerFactory2;
import app.di2.PlaybackFactory;
import app.di2.PlaybackStateFactory4;
import app.di2.ReviewConfigFactory;
import app.di2.VideoModule;
import video.VideoRepository;
import com.evtetec.api.unison.ImageGalleryApi;
import store.EntityStore;
import com.evtetec.libmarketingprivacy.MarketingPrivacy;
import session.SharedPreferencesDeviceInstallIdRepository;
import io.reactivex.Single;
import java.util.Collections;
import java.util.Set;
import network.query.StandardQueryParameters;
import network.retrofit.RetrofitClient;
import token.provider.TokenRepositoryTokenProvider;
import net.ConnectivityHelper;
import okhttp3.OkHttpClient;
import playback.PlayWhenReadyServiceImpl;
import request.RequestClient;
import toggles.TogglerSettings;

/**
 * The service subcomponent, written in the style of a generated Dagger component: a
 * ComponentScope.Factory that builds a ComponentScope (an AppComponent2) for the Application. The
 * Application gets its service subcomponent as
 * AppComponent2Factory.provideAppComponent2(module, ComponentScopeFactory.provideComponentScope(module, DaggerComponentScope.factory(application))).
 * Accessors whose type has no implementation in the tree yet throw UnsupportedOperationException
 * when called; none of them is called while the Application starts.
 */
public final class DaggerComponentScope {
  /**
   * Nothing constructs this class; callers reach the component through the static factory() only.
   */
  private DaggerComponentScope() {
  }

  /**
   * Each create() on the factory builds an independent component with its own memoized instances.
   */
  public static ComponentScope.Factory factory(Application application) {
    // Checking here fails at once on a null Application, instead of at the first get() deep inside
    // a provider graph.
    return new Factory(Preconditions.checkNotNull(application));
  }

  /**
   * Holds only the Application. create() can be called more than once, and each call gives a
   * separate graph with its own OkHttpClient, network component and repositories.
   */
  private static final class Factory implements ComponentScope.Factory {
    /**
     * The one Application that every component made by this factory is built for.
     */
    private final Application application;

    private Factory(Application application) {
      // Stored as passed in; factory() has already checked it for null.
      this.application = application;
    }

    /**
     * Builds the full provider wiring but no services: the objects themselves come on the first
     * accessor call.
     */
    @Override
    public ComponentScope create() {
      // The NetworkModule is kept by the component because imageLoader() calls its provider method
      // on every call.
      return new ComponentScopeImpl(new NetworkModule(), application);
    }
  }

  /**
   * Returned rather than thrown, so each call site writes throw unbound(...) and the compiler sees
   * that the method ends there. The message names the type that was asked for.
   */
  private static UnsupportedOperationException unbound(String type) {
    return new UnsupportedOperationException("The service subcomponent has no binding for " + type + " yet");
  }

  /**
   * The provider fields are null until initialize() runs. The constructor calls it before
   * returning, so no accessor can see an unassigned provider. DoubleCheck memoizes each provider,
   * so an accessor backed by one hands out the same object on every call for the life of this
   * component.
   */
  public static final class ComponentScopeImpl implements ComponentScope {
    /**
     * Read only by imageLoader() in this code.
     */
    private final NetworkModule networkModule;

    /**
     * Read directly where a lambda needs the Application itself rather than its provider: the
     * shared preferences, the string helper, the telemetry session and the AppModule.
     */
    private final Application application;

    private Provider<Application> applicationProvider;

    /**
     * One signed-out identity is shared by the auth repository, the experiments client's token
     * provider and identityRepository().
     */
    private Provider<SignedOutIdentityRepository> identityRepositoryProvider;

    /**
     * Feeds both the consent store and oneIdRepository(), so they hold the same object.
     */
    private Provider<SignedOutOneIdRepository> oneIdRepositoryProvider;

    private Provider<WebDeepLinkServiceConfiguration> webDeepLinkServiceConfigurationProvider;

    // Nothing reads members of these yet: each activity's component holds them.
    private final ActivityServices activityServices = new ActivityServices() {};

    private final SharedServices sharedServices = new SharedServices() {};

    /**
     * The consent manager behind marketingPrivacyService(). It is memoized, so the consent
     * platform's configuration is read once per component.
     */
    private Provider<MarketingPrivacy> marketingPrivacyServiceProvider;

    /**
     * Backs deviceInstallIdRepository(); the preferences file it reads is fixed at its first
     * get().
     */
    private Provider<SharedPreferencesDeviceInstallIdRepository> deviceInstallIdRepositoryProvider;

    /**
     * Built over identityRepositoryProvider, so authRepository() and identityRepository() share
     * one identity.
     */
    private Provider<SignedOutAuthRepository> authRepositoryProvider;

    /**
     * One UnpaidBillingClient answers both billingClient() and serviceSourceProvider().
     */
    private Provider<UnpaidBillingClient> billingClientProvider;

    /**
     * Returned by activityLifecycleCallbacks() as the Application's ActivityLifecycleCallbacks.
     */
    private Provider<ActivityLifecycleLogger> activityLifecycleCallbacksProvider;

    /**
     * The one OkHttpClient of this component, handed to the network component, the WebSocket
     * client and okHttpClient().
     */
    private Provider<OkHttpClient> okHttpClientProvider;

    /**
     * Most remote sources read their Retrofit instance from here, so they share one client, one
     * cache and one set of converters.
     */
    private Provider<NetworkComponent> networkComponentProvider;

    /**
     * Shared by the component feed repository, the photo, gallery and video stores and
     * prinoTiaDataSource(). Entities that come with any of their answers reach every store
     * registered with this registry.
     */
    private Provider<AssociatedEntityStoreRegistry> associatedEntityStoreRegistryProvider;

    /**
     * One feed repository, read by the cached observable repository, the blog layout repository
     * and prinoTiaDataSource().
     */
    private Provider<PrinoTiaRepository> prinoTiaRepositoryProvider;

    /**
     * Memoized, so the configuration is loaded once however many providers read it.
     */
    private Provider<ConfigurationRepository> configurationRepositoryProvider;

    private Provider<ApiEndpointRepository> endpointRepositoryProvider;

    /**
     * One CompositeFollowRepository answers followRepository(), followingTagsRepository(),
     * followEventSource() and getSyncSource(), so reads, events and the start's sync see the same
     * follow state.
     */
    private Provider<CompositeFollowRepository> followRepositoryProvider;

    /**
     * One UpdateAwareBookmarks answers bookmarkRepository() and updateAwareBookmarks(), and it is
     * also read by the photo repository, the video repository and the save-media service.
     */
    private Provider<UpdateAwareBookmarks> bookmarksProvider;

    private Provider<ConnectivityHelper> connectivityHelperProvider;

    private Provider<DownloadSettingsRepository> downloadSettingsRepositoryProvider;

    private Provider<AutoPlaySettings> autoPlaySettingsProvider;

    private Provider<SearchIndexCache> searchIndexCacheProvider;

    private Provider<AdsTestSettings> adsTestSettingsProvider;

    /**
     * Holds a TogglerSettings, which muteService() returns as the MuteService.
     */
    private Provider<TogglerSettings> muteServiceProvider;

    private Provider<PlayWhenReadyServiceImpl> playWhenReadyServiceProvider;

    /**
     * Holds a NoOpLogger, which reporter() returns as the Reporter.
     */
    private Provider<NoOpLogger> reporterProvider;

    /**
     * Holds a DeepLinkResolver, which prinoTiaSettings() returns as the PrinoTiaSettings.
     */
    private Provider<DeepLinkResolver> prinoTiaSettingsProvider;

    private Provider<DebugEnvironmentSettings> debugEnvironmentSettingsProvider;

    /**
     * The build's values (version code and name, package name, platform, app label), built once
     * and read by the experiments client and the feature configuration subcomponent.
     */
    private Provider<ApplicationConfigurationDependencies> configurationDependenciesProvider;

    /**
     * Typed as AppComponent, but read throughout as the source of endpoint addresses.
     */
    private Provider<AppComponent> configurationComponentProvider;

    /**
     * A raw Single: the experiments service's address, resolved when subscribed.
     */
    private Provider<Single> experimentsUrlProvider;

    private Provider<RetrofitClient> experimentsClientProvider;

    private Provider<ExperimentsRepository> experimentsRepositoryProvider;

    /**
     * The feature configuration subcomponent. It backs featureConfigurationCatalog(),
     * composeFeatures(), developmentFeatures() and expressiveComponentsFeatures(), and the
     * endpoint resolver reaches it through featureConfigurationCatalog().
     */
    private Provider<AppSubcomponent> appSubcomponentProvider;
    private Provider<ZalraTiaApi> zalraTiaApiProvider;

    private Provider<HomeLayoutSource> homeLayoutSourceProvider;

    /**
     * Also a HomeLayoutSource, but built over a different address lookup than
     * homeLayoutSourceProvider.
     */
    private Provider<HomeLayoutSource> followRacesLayoutSourceProvider;

    private Provider<ZalraTiaRepository> zalraTiaRepositoryProvider;

    private Provider<ArticleLayoutSource> articleLayoutSourceProvider;

    private Provider<TopicLayoutSource> topicLayoutSourceProvider;

    private Provider<ShowHeroLoader> showHeroLoaderProvider;

    private Provider<PodcastHeroLoader> podcastHeroLoaderProvider;

    private Provider<EventPublisher> eventBusProvider;

    private Provider<LayoutLoader> layoutLoaderProvider;

    private Provider<CachedIdentifierRepository> cachedIdentifierRepositoryProvider;

    private Provider<CachedObservableRepository> cachedObservableRepositoryProvider;

    private Provider<StartupInitializer> startupInitializerProvider;

    private Provider<HomeAlertsRepository> obbeRaRepositoryProvider;

    private Provider<PhotoRepository> photoRepositoryProvider;

    private Provider<VideoRepository> videoRepositoryProvider;

    private Provider<MediaMetadataRepository> mediaMetadataRepositoryProvider;

    private Provider<SaveMediaService> saveMediaServiceProvider;

    private Provider<MediaService> mediaServiceProvider;

    private Provider<ComponentUpdatesRepository> componentUpdatesRepositoryProvider;

    /**
     * Both fields are set before initialize() because its first line and several lambdas read
     * application directly.
     */
    private ComponentScopeImpl(NetworkModule networkModule, Application application) {
      this.networkModule = networkModule;
      this.application = application;
      initialize();
    }

    /**
     * A provider is assigned above every line that passes it on. DoubleCheck makes each of these
     * one lazily built instance per component.
     */
    private void initialize() {
      // Assigned first because most providers below read it.
      this.applicationProvider = InstanceFactory.create(application);
      // Built with no arguments, so the identity starts signed out.
      this.identityRepositoryProvider = DoubleCheck.provider(SignedOutIdentityRepository::new);
      this.oneIdRepositoryProvider = DoubleCheck.provider(SignedOutOneIdRepository::new);
      // As DeviceInstallIdModule binds it, in the app's default preferences.
      this.deviceInstallIdRepositoryProvider = DoubleCheck.provider(() -> new SharedPreferencesDeviceInstallIdRepository(
          application.getSharedPreferences(application.getPackageName() + "_preferences", android.content.Context.MODE_PRIVATE)));
      // The lambda reads identityRepositoryProvider only at get() time, but that provider must
      // already be assigned above. Because both are memoized, the auth repository wraps the same
      // identity object that identityRepository() returns.
      this.authRepositoryProvider = DoubleCheck.provider(() -> new SignedOutAuthRepository(identityRepositoryProvider.get()));
      this.billingClientProvider = DoubleCheck.provider(UnpaidBillingClient::new);
      this.activityLifecycleCallbacksProvider = DoubleCheck.provider(ActivityLifecycleLogger::new);
      // Built over the Application taken from the provider; the same helper later feeds the
      // player's media service.
      this.connectivityHelperProvider = DoubleCheck.provider(() -> new ConnectivityHelper(applicationProvider.get()));
      // The settings repositories, as SettingsAppModule binds them (once per component).
      SettingsAppModule settingsAppModule = new SettingsAppModule();
      // The same SettingsAppModule instance backs this and the auto-play settings below.
      this.downloadSettingsRepositoryProvider = DoubleCheck.provider(AppDataFactory.create(settingsAppModule, applicationProvider));
      // Like the search index cache below, these settings take only the Application and are built
      // on first request.
      this.adsTestSettingsProvider = DoubleCheck.provider(() -> new AdsTestSettings(applicationProvider.get()));
      this.searchIndexCacheProvider = DoubleCheck.provider(() -> new SearchIndexCache(applicationProvider.get()));
      // The factory is given the provider, not the Application, so nothing is read until the first
      // get().
      this.autoPlaySettingsProvider = DoubleCheck.provider(AppConfigFactory.create(settingsAppModule, applicationProvider));
      // As CoreModule binds them: provideSettings (the mute service), provideDeviceInfoProvider
      // (play-when-ready) and provideAnalyticsTracker (the reporter).
      this.muteServiceProvider = DoubleCheck.provider(TogglerSettings::new);
      // No arguments; the same instance is returned by playWhenReadyService().
      this.playWhenReadyServiceProvider = DoubleCheck.provider(PlayWhenReadyServiceImpl::new);
      // A no-op logger, so reports sent through reporter() go nowhere in this component.
      this.reporterProvider = DoubleCheck.provider(NoOpLogger::new);
      // As CoreModule.provideMetricsRepository binds it: the component action resolver for
      // share, follow, bookmark, variable and information-dialog actions.
      this.prinoTiaSettingsProvider = DoubleCheck.provider(DeepLinkResolver::new);
      // As StorageModule.provideEnvironmentSettings binds it.
      this.debugEnvironmentSettingsProvider = DoubleCheck.provider(() -> new DebugEnvironmentSettings(applicationProvider.get(), DebugEnvironment.PROD));
      // As RetrofitClientModule.createOkHttpClient and HttpCacheModule.provideOkHttpCache bind them.
      this.okHttpClientProvider = DoubleCheck.provider(OkHttpClient::new);
      // Needs okHttpClientProvider, assigned on the line above. The network component gets the
      // Application, a named HTTP cache and the one OkHttpClient, and everything that reads
      // retrofit() or moshi() shares them.
      this.networkComponentProvider = DoubleCheck.provider(() -> Client.factory().create(applicationProvider.get(), new HttpCacheName("velmedex-okhttp-cache"), okHttpClientProvider.get()));
      // As OneTrustModule binds them: the consent platform's configuration and the privacy SDK's
      // consent manager over it, which reports each saved choice on the telemetry session's courier
      // (the session is built after this component: the courier is read when a choice is saved).
      OneTrustModule oneTrustModule = new OneTrustModule();
      // The last supplier casts the Application to the app's own Application class and reads its
      // telemetry subcomponent only when it is called. This component therefore needs that
      // subclass, or the call throws a ClassCastException. The one-id and string-helper suppliers
      // are also read lazily.
      this.marketingPrivacyServiceProvider = DoubleCheck.provider(MarketingPrivacyFactory.create(oneTrustModule, applicationProvider,
          ConsentStoreFactory.create(oneTrustModule, () -> oneIdRepositoryProvider.get(), () -> new helpers.StringHelper(application)),
          networkComponentProvider, () -> ((com.evtetec.velmedex.VelmeDexApplication) application).telemetrySubcomponent.getResponse()));
      // As ConfigurationModule binds them: the configuration and the endpoints read from it.
      this.configurationRepositoryProvider = DoubleCheck.provider(() -> new ConfigurationModule().provideConfigurationRepository(debugEnvironmentSettingsProvider.get(), applicationProvider.get().getAssets(), networkComponentProvider.get().moshi(), io.reactivex.schedulers.Schedulers.io()));
      // The configuration repository is read twice but memoized, so both arguments are the same
      // object. The resolver gets method references, not values: developmentFeatures() builds a
      // new store on each call, and the feature subcomponent is first built when the resolver
      // first asks for the catalog.
      this.endpointRepositoryProvider = DoubleCheck.provider(() -> new ApiEndpointRepository(
          new DefaultEndpointConfigurationRepository(configurationRepositoryProvider.get()),
          configurationRepositoryProvider.get(),
          new FeatureEndpointResolver(this::developmentFeatures, () -> (AppSubcomponent) this::featureConfigurationCatalog)));
      // The build's values: version code and name from the package, the package name as the brand.
      this.configurationDependenciesProvider = DoubleCheck.provider(() -> {
        // Taken from the provider so that it is the same Application the other bindings use.
        Application app = applicationProvider.get();
        PackageManager packageManager = app.getPackageManager();
        try {
          // Flags 0 asks for no optional package details, only the basic fields read below.
          android.content.pm.PackageInfo info = packageManager.getPackageInfo(app.getPackageName(), 0);
          // Arguments in order: version code, version name (a null name becomes the empty string),
          // package name, the fixed platform "android", and the app label that loadLabel resolves
          // through the package manager.
          return new ApplicationConfigurationDependencies(info.versionCode,
              info.versionName == null ? "" : info.versionName, app.getPackageName(), "android",
              app.getApplicationInfo().loadLabel(packageManager).toString());
        } catch (PackageManager.NameNotFoundException e) {
          // Looking up the app's own package should not fail. If it does, the
          // IllegalStateException comes out of the first get(), and every dependent provider fails
          // the same way.
          throw new IllegalStateException(e);
        }
      });
      // The configuration component (endpoint addresses) that the experiments and the remote
      // feature configuration read their addresses from.
      this.configurationComponentProvider = DoubleCheck.provider(() -> new DataSourceModule().createDataSource(
          this, networkComponentProvider.get(), applicationProvider.get().getAssets()));
      // As ExperimentsApiModule binds them: the experiments service's address, its client (the
      // signed-in identity's token, the brand) and the user's experiments read through them.
      ExperimentsApiModule experimentsApiModule = new ExperimentsApiModule();
      // Both inputs are providers, so the address lookup waits for the first get() on the
      // experiments URL.
      this.experimentsUrlProvider = DoubleCheck.provider(SingleProviderFactory.create(experimentsApiModule, configurationComponentProvider, configurationDependenciesProvider));
      // As RetrofitClientModule.provideTokenProvider binds it: the session's token repository is
      // the identity repository.
      this.experimentsClientProvider = DoubleCheck.provider(() -> experimentsApiModule.provideApiRequest(
          networkComponentProvider.get(), new TokenRepositoryTokenProvider(identityRepositoryProvider.get()),
          new StandardQueryParameters(new kotlin.Pair<>("brand", configurationDependenciesProvider.get().getBrandName()), java.util.Collections.emptyList())));
      // Reads the URL Single and an experiments API made from the experiments client. The client
      // carries the signed-out identity's token and the brand query parameter.
      this.experimentsRepositoryProvider = DoubleCheck.provider(() -> experimentsApiModule.provideExperimentsRepository(
          experimentsUrlProvider.get(), ExperimentsApiFactory.provideExperimentsApi(experimentsApiModule, experimentsClientProvider.get())));
      // As ExperimentsModule binds it: the feature configuration subcomponent with the known
      // experiments; one per component, so the catalog's remote layers fetch once.
      this.appSubcomponentProvider = DoubleCheck.provider(() -> {
        // A new module on each build, but the outer DoubleCheck runs this lambda only once per
        // component.
        ExperimentsModule experimentsModule = new ExperimentsModule();
        // The subcomponent builder gets providers, not instances, so it shares this component's
        // memoized network, configuration and experiments objects instead of building its own.
        return experimentsModule.provideExperiments(
            DaggerAppSubcomponent.builder(applicationProvider, configurationDependenciesProvider,
                debugEnvironmentSettingsProvider, networkComponentProvider, configurationComponentProvider,
                experimentsUrlProvider, experimentsClientProvider),
            experimentsModule.provideKnownExperimentIds());
      });
      // As WebDeepLinkModule binds it: the deep-link API on its own client, and the weather API
      // of the configuration component.
      this.webDeepLinkServiceConfigurationProvider = DoubleCheck.provider(() -> {
        // The deep-link API is made from the shared Retrofit, and the configuration component
        // supplies the rest.
        WebDeepLinkModule webDeepLinkModule = new WebDeepLinkModule();
        return webDeepLinkModule.provideWebDeepLinkRepository(
            webDeepLinkModule.provideWebDeepLinkApi(networkComponentProvider.get().retrofit()),
            configurationComponentProvider.get());
      });
      // As FollowModule binds it: the in-memory follows synced with the remote ones, one
      // repository for follow reads, follow events and the start's follow sync.
      this.followRepositoryProvider = DoubleCheck.provider(() -> {
        // Both follow APIs come from the same Retrofit instance, so they use one client and one
        // cache.
        FollowApi followApi = networkComponentProvider.get().retrofit().create(FollowApi.class);
        FollowRecommendedComponentsApi recommendedApi = networkComponentProvider.get().retrofit().create(FollowRecommendedComponentsApi.class);
        // The remote layer reads its addresses from the endpoint repository, and its
        // recommended-components source uses the same repository.
        RemoteFollowRepository remote = new RemoteFollowRepository(
            followApi,
            endpointRepositoryProvider.get(),
            new RecommendedComponentsRepository(recommendedApi, endpointRepositoryProvider.get()));
        // The in-memory layer sits in front of the remote one; the mapper turns follows into
        // content references.
        return new CompositeFollowRepository(new InMemoryFollowRepository(), remote, new FollowToContentReferenceMapperImpl());
      });
      // As BookmarkModule2 binds it: the server's bookmarks kept in memory, one repository for
      // both bookmark bindings.
      this.bookmarksProvider = DoubleCheck.provider(() -> {
        // One module per build; the outer DoubleCheck makes that once per component.
        BookmarkModule2 bookmarkModule = new BookmarkModule2();
        // The one mapper is shared by the memory, remote and update-aware layers, so they convert
        // bookmarks the same way.
        BookmarkMapper bookmarkMapper = bookmarkModule.provideBookmarkMapper();
        // The remote bookmarks read from the preference API over the shared Retrofit, with
        // addresses from the configuration component.
        return bookmarkModule.provideUpdateAwareBookmarks(
            bookmarkModule.provideMemoryBookmarks(bookmarkMapper),
            bookmarkModule.provideRemoteBookmarks(networkComponentProvider.get().retrofit().create(PreferenceApi.class),
                configurationComponentProvider.get(), bookmarkMapper),
            bookmarkMapper);
      });
      // The page layouts: read from the addresses the endpoints give, with no extra features.
      this.zalraTiaApiProvider = DoubleCheck.provider(() -> networkComponentProvider.get().retrofit().create(ZalraTiaApi.class));
      // The empty list means no extra features are added to the home layout.
      this.homeLayoutSourceProvider = DoubleCheck.provider(() -> new HomeLayoutSource(endpointRepositoryProvider.get(), zalraTiaApiProvider.get(), Collections.emptyList()));
      // The races to follow: their layout's address from fetchFollowRaces (TopicLayoutApi.fetchTopicLayout), then the layout.
      this.followRacesLayoutSourceProvider = DoubleCheck.provider(() -> new HomeLayoutSource(endpointRepositoryProvider.get()::fetchTopicLayout, zalraTiaApiProvider.get(), Collections.emptyList()));
      // The repository reads the same memoized layout API as the layout sources around it.
      this.zalraTiaRepositoryProvider = DoubleCheck.provider(() -> new ZalraTiaRepository(zalraTiaApiProvider.get(), Collections.emptyList()));
      // An article's layout: its address from the article's id (fetchArticleLayout), then the layout.
      this.articleLayoutSourceProvider = DoubleCheck.provider(() -> new ArticleLayoutSource(endpointRepositoryProvider.get(), zalraTiaApiProvider.get(), Collections.emptyList()));
      // The entity pages' layouts as app.di2.EntityModule builds them: a topic's, a show's and a
      // podcast's, each with its entity (title) from its own endpoint.
      EntityModule entityModule = new EntityModule();
      // Each entity loader builds its own entity API from the shared Retrofit; the layout API is
      // the shared memoized one.
      this.topicLayoutSourceProvider = DoubleCheck.provider(() -> entityModule.topicLayoutSource(configurationComponentProvider.get(),
          entityModule.topicEntityApi(networkComponentProvider.get().retrofit()), zalraTiaApiProvider.get(), Collections.emptyList()));
      // The show loader reads the show's entity from its own API, then the layout from the shared
      // layout API.
      this.showHeroLoaderProvider = DoubleCheck.provider(() -> entityModule.showHeroLoader(configurationComponentProvider.get(),
          zalraTiaApiProvider.get(), entityModule.showEntityApi(networkComponentProvider.get().retrofit())));
      // The podcast loader's arguments come in a different order from the show loader's: the
      // podcast API before the layout API.
      this.podcastHeroLoaderProvider = DoubleCheck.provider(() -> entityModule.podcastHero(configurationComponentProvider.get(),
          entityModule.podcastShowApi(networkComponentProvider.get().retrofit()), zalraTiaApiProvider.get()));
      // The app's system event bus, one for the app.
      this.eventBusProvider = DoubleCheck.provider(EventPublisher::new);
      // Reads the player's layout through ExtendedPlayerApi, with addresses from the endpoint
      // repository.
      this.layoutLoaderProvider = DoubleCheck.provider(() -> new LayoutLoader(endpointRepositoryProvider.get(), networkComponentProvider.get().retrofit().create(ExtendedPlayerApi.class)));
      // The component feeds: read from their full addresses; the entities that come along go to the stores registered with the registry.
      this.associatedEntityStoreRegistryProvider = DoubleCheck.provider(AssociatedEntityStoreRegistry::new);
      // The registry is passed in so that entities that come with a feed answer reach the stores
      // registered with it.
      this.prinoTiaRepositoryProvider = DoubleCheck.provider(() -> new DefaultPrinoTiaRepository(networkComponentProvider.get().retrofit().create(PrinoTiaApi.class), new DefaultFilterQueryParameterTransformer(), associatedEntityStoreRegistryProvider.get(), false));
      // The splash's home prefetch: the layouts by their address (EntityModule.createZalraTia, no
      // extra features) and the component feeds (as PrinoTiaNetworkModule.provideFeedUseCase binds
      // it), each keeping its first request for the next equal one.
      this.cachedIdentifierRepositoryProvider = DoubleCheck.provider(ZalraTiaFactory.create(new EntityModule(), zalraTiaApiProvider, InstanceFactory.<java.util.List>create(Collections.emptyList())));
      // Wraps the one feed repository, so the prefetch cache and prinoTiaRepository() share it.
      this.cachedObservableRepositoryProvider = DoubleCheck.provider(() -> new CachedObservableRepository(prinoTiaRepositoryProvider.get()));
      // The splash's startup initializer, as AppModule binds it, in the application's lifecycle scope.
      this.startupInitializerProvider = DoubleCheck.provider(StartupInitializerFactory.create(new AppModule(application), LifecycleScope::new));
      // As ObbeRaModule binds it: the home alerts, read from the alert endpoints that the
      // configuration component gives.
      ObbeRaModule obbeRaModule = new ObbeRaModule();
      // The API supplier reads retrofit() and the endpoint config reads the configuration
      // component, both only when the repository is first built.
      this.obbeRaRepositoryProvider = DoubleCheck.provider(ObbeRaRepositoryFactory.create(obbeRaModule,
          ObbeRaApiFactory.create(obbeRaModule, () -> networkComponentProvider.get().retrofit()),
          () -> obbeRaModule.provideAldeRaEndpointConfig(configurationComponentProvider.get())));
      // As PhotoModule and GalleryModule bind them: the photo and the gallery store (in memory; a
      // miss is read from the address that the configuration component gives for the photo or the
      // gallery; the photos that come along with an answer reach the photo store through the
      // registry) and the photo repository over both, one for the app.
      PhotoModule photoModule = new PhotoModule();
      // The gallery store is wired like the photo store, through its own module.
      GalleryModule galleryModule = new GalleryModule();
      // Not memoized, so each store that asks gets its own gallery API object from the shared
      // Retrofit.
      Provider<ImageGalleryApi> imageGalleryApiProvider = ImageGalleryFactory.create(photoModule, () -> networkComponentProvider.get().retrofit());
      // Memoized, so the photo store built here is the one the photo repository below reads.
      Provider<EntityStore> photoStoreProvider = DoubleCheck.provider(PlayerFactory.create(photoModule, PlayerCoreFactory.create(photoModule),
          associatedEntityStoreRegistryProvider, ImageGalleryMapperFactory.create(photoModule, configurationComponentProvider, imageGalleryApiProvider)));
      // The same registry and gallery API provider as the photo store, so photos from a gallery
      // answer reach the photo store.
      Provider<EntityStore> galleryStoreProvider = DoubleCheck.provider(PlayerControllerFactory.create(galleryModule, PlaybackStateFactory3.create(galleryModule),
          associatedEntityStoreRegistryProvider, ImageGalleryFactory2.create(galleryModule, configurationComponentProvider, imageGalleryApiProvider)));
      // Joins the photo and gallery stores with the bookmarks. The mapper comes from a new
      // BookmarkModule2 at each get() of this supplier.
      this.photoRepositoryProvider = DoubleCheck.provider(PlaybackStateFactory.create(photoModule, photoStoreProvider, galleryStoreProvider,
          () -> bookmarksProvider.get(), () -> new BookmarkModule2().provideBookmarkMapper()));
      // As VideoModule binds them: the video store (in memory; a miss is read through the video API
      // at the address that the configuration component gives; the videos that come along with an
      // answer reach it through the registry), the video repository over it and the bookmarks, and
      // the player's media services over them.
      VideoModule videoModule = new VideoModule();
      // The video fetcher's supplier builds the video API and reads the configuration component
      // only when the store is first built.
      Provider<EntityStore> videoStoreProvider = DoubleCheck.provider(PlaybackControllerFactory2.create(videoModule,
          () -> videoModule.provideVideoFetcher(videoModule.provideVideoApi(networkComponentProvider.get().retrofit()),
              configurationComponentProvider.get()),
          PlaybackStateFactory4.create(videoModule), associatedEntityStoreRegistryProvider));
      // The config factory is called with get() inside the lambda, so a store config is made when
      // the repository is first built, over the memoized video store.
      this.videoRepositoryProvider = DoubleCheck.provider(() -> videoModule.provideRepository(
          PlaybackConfigFactory.create(videoModule, videoStoreProvider).get(), bookmarksProvider.get()));
      // Reads the memoized video repository, so the metadata and the videos come from the same
      // store.
      this.mediaMetadataRepositoryProvider = DoubleCheck.provider(ReviewConfigFactory.create(videoModule, videoRepositoryProvider));
      // Saving a video goes through the shared bookmarks and the same video repository.
      this.saveMediaServiceProvider = DoubleCheck.provider(
          () -> videoModule.provideVideoBookmarks(bookmarksProvider.get(), videoRepositoryProvider.get()));
      // The playback API comes from the shared Retrofit, and the connectivity helper is the
      // memoized one from connectivityHelper().
      this.mediaServiceProvider = DoubleCheck.provider(() -> PlaybackFactory.providePlayback(videoModule,
          PlaybackApiFactory.providePlaybackApi(videoModule, networkComponentProvider.get().retrofit()),
          connectivityHelperProvider.get(), configurationComponentProvider.get()));
      // As PrinoTiaNetworkModule and ComponentUpdateModule bind them: the live updates' router, its
      // blog and fastcast handlers over one WebSocket client, which asks the configuration's load
      // balancer for its server; a blog's entries are read as a feed, a fastcast hint's component
      // through the component API.
      this.componentUpdatesRepositoryProvider = DoubleCheck.provider(() -> {
        // New modules on each build, which DoubleCheck limits to once per component.
        PrinoTiaNetworkModule network = new PrinoTiaNetworkModule();
        ComponentUpdateModule updates = new ComponentUpdateModule();
        // The same Retrofit is read once and passed to both the service and the deserializer.
        RetrofitClient retrofit = networkComponentProvider.get().retrofit();
        // Passes this component, so the client can read other accessors. timeoutKillSwitch() is
        // not memoized, so this build gets its own kill switch.
        WebSocketClient client = ClientModule.provideClient(network, this, ServiceStaticFactory.provideService(network, this, retrofit),
            okHttpClientProvider.get(), networkComponentProvider.get(), SearchServiceModule.provideSearchService(network, timeoutKillSwitch()));
        // The blog handler reads entries through the shared feed repository, and the deserializer
        // uses the network component's Retrofit.
        return FeedStaticFactory.provideFeed(updates, client,
            ViewModelStaticFactory.provideViewModel(updates, new BlogLayoutRepository(prinoTiaRepositoryProvider.get())),
            DeserializerStaticFactory.provideDeserializer(updates, networkComponentProvider.get(), retrofit));
      });
    }

    @Override
    public BrowseLandingLayoutSource browseLandingLayoutSource() {
      throw unbound("BrowseLandingLayoutSource");
    }

    @Override
    public DeviceInstallIdRepository deviceInstallIdRepository() {
      // The file name is the package name plus "_preferences", the file Android's default shared
      // preferences use, so the install id is kept alongside the app's other default preferences.
      return deviceInstallIdRepositoryProvider.get();
    }

    @Override
    public NetworkMonitor networkMonitor() {
      throw unbound("NetworkMonitor");
    }

    @Override
    public FollowRepository followRepository() {
      // followingTagsRepository(), followEventSource() and getSyncSource() return this same
      // object.
      return followRepositoryProvider.get();
    }

    @Override
    public FollowRepository followingTagsRepository() {
      return followRepositoryProvider.get();
    }

    @Override
    public SearchRepository searchRepository() {
      throw unbound("SearchRepository");
    }

    @Override
    public CachedIdentifierRepository cachedIdentifierRepository() {
      // The first call builds the layout API as well, if no other accessor has built it yet.
      return cachedIdentifierRepositoryProvider.get();
    }

    @Override
    public AutoPlaySettings autoPlaySettings() {
      // Built through SettingsAppModule's factory, once per component.
      return autoPlaySettingsProvider.get();
    }

    @Override
    public DownloadQueue downloadQueue() {
      throw unbound("DownloadQueue");
    }

    @Override
    public ExperimentsRepository experimentsRepository() {
      // The first call builds the network, configuration and experiments chain behind it.
      return experimentsRepositoryProvider.get();
    }

    @Override
    public BookmarkRepository bookmarkRepository() {
      // Same object as updateAwareBookmarks().
      return bookmarksProvider.get();
    }

    @Override
    public UpdateAwareBookmarks updateAwareBookmarks() {
      return bookmarksProvider.get();
    }

    @Override
    public FollowingSource followingSource() {
      throw unbound("FollowingSource");
    }

    @Override
    public PlayWhenReadyService playWhenReadyService() {
      // Returned as the interface, but the memoized object is a PlayWhenReadyServiceImpl.
      return playWhenReadyServiceProvider.get();
    }

    @Override
    public ConnectivityHelper connectivityHelper() {
      // The same helper the player's media service was built with.
      return connectivityHelperProvider.get();
    }

    @Override
    public ClockProvider clockProvider() {
      throw unbound("ClockProvider");
    }

    @Override
    public Reporter reporter() {
      // A NoOpLogger.
      return reporterProvider.get();
    }

    @Override
    public ServiceSourceProvider serviceSourceProvider() {
      // The billing client doubles as the service source provider; both accessors return one
      // instance.
      return billingClientProvider.get();
    }

    @Override
    public OneIdRepository oneIdRepository() {
      // The same object the consent store reads.
      return oneIdRepositoryProvider.get();
    }

    @Override
    public MuteService muteService() {
      // A TogglerSettings.
      return muteServiceProvider.get();
    }

    @Override
    public ResultSource resultSource() {
      throw unbound("ResultSource");
    }

    @Override
    public ComposeFeatures composeFeatures() {
      // Not memoized: each call makes a new module and store, but both read the one feature
      // subcomponent, which the first call builds.
      return new StorageModule().provideSettingsStore(applicationProvider.get(), appSubcomponentProvider.get());
    }

    @Override
    public PhotoRepository photoRepository() {
      return photoRepositoryProvider.get();
    }

    @Override
    public NetworkConfig.Builder networkConfigBuilder() {
      throw unbound("NetworkConfig.Builder");
    }

    @Override
    public MarketingPrivacyService marketingPrivacyService() {
      return marketingPrivacyServiceProvider.get();
    }

    @Override
    public NetworkBuilder.FeatureConfigurationCatalog featureConfigurationCatalog() {
      // Read from the one memoized subcomponent; the first call builds it and everything it needs.
      return appSubcomponentProvider.get().subcomponentBuilder();
    }

    @Override
    public DebugEnvironmentSettings debugEnvironmentSettings() {
      return debugEnvironmentSettingsProvider.get();
    }

    @Override
    public InterestBasedRecommendationsPersonalizationRepository interestBasedRecommendationsPersonalizationRepository() {
      // A new empty repository on each call.
      return new EmptyInterestBasedRecommendationsRepository();
    }

    @Override
    public ViewModelFactory viewModelFactory() {
      throw unbound("ViewModelFactory");
    }

    @Override
    public FollowEventSource followEventSource() {
      return followRepositoryProvider.get();
    }

    @Override
    public DevelopmentFeatures developmentFeatures() {
      // A new store on each call; the endpoint resolver calls this method too.
      return new StorageModule().provideFeatureSettingsStore(applicationProvider.get(), appSubcomponentProvider.get());
    }

    /**
     * The Single is built on each call and reads the toggle only on subscription, so a toggle
     * loaded later is still seen. Boolean.parseBoolean gives true for "true" in any letter case;
     * "yes", "1", any other text or null give false.
     */
    @Override
    public SearchConfiguration searchConfiguration() {
      // The feature configuration's toggle: the layout screen "search" where it is set, else the search screen.
      return () -> Single.fromCallable(() -> Boolean.parseBoolean(featureConfigurationCatalog().getFeatureToggle("layout-search-enabled")));
    }

    /**
     * Not memoized: each call makes a new module and kill switch.
     */
    @Override
    public TimeoutKillSwitch timeoutKillSwitch() {
      // As PrinoTiaNetworkModule binds it (StoreFactory).
      return StoreFactory.provideStore(new PrinoTiaNetworkModule());
    }

    @Override
    public ConsentComponent consentComponent() {
      throw unbound("ConsentComponent");
    }

    @Override
    public ArticleLayoutSource articleLayoutSource() {
      // The article layout reads its address from the article's id through the endpoint
      // repository.
      return articleLayoutSourceProvider.get();
    }

    @Override
    public AlertsRepository alertsRepository() {
      throw unbound("AlertsRepository");
    }

    @Override
    public HomeLayoutSource homeLayoutSource() {
      // A different instance from followRacesLayoutSource(), though both are HomeLayoutSource.
      return homeLayoutSourceProvider.get();
    }

    @Override
    public HomeLayoutSource followRacesLayoutSource() {
      return followRacesLayoutSourceProvider.get();
    }

    @Override
    public PrinoTiaDataSource prinoTiaDataSource() {
      // As PrinoTiaNetworkModule binds it (FeedFactory): the feed API, the filters' query parameters, the registry and the feed repository.
      PrinoTiaNetworkModule module = new PrinoTiaNetworkModule();
      // Built on each call with a new feed API object, but over the memoized registry and feed
      // repository, so entities still reach the shared stores.
      return FeedFactory.provideFeed(module, networkComponentProvider.get().retrofit().create(PrinoTiaApi.class), module.provideFilterQueryTransformer(),
          associatedEntityStoreRegistryProvider.get(), prinoTiaRepositoryProvider.get());
    }

    @Override
    public ObbeRaRepository obbeRaRepository() {
      // Built through ObbeRaModule's factories, once per component.
      return obbeRaRepositoryProvider.get();
    }

    @Override
    public PrinoTiaRepository prinoTiaRepository() {
      // The same repository that backs the cached observable repository and the blog updates.
      return prinoTiaRepositoryProvider.get();
    }

    @Override
    public OkHttpClient okHttpClient() {
      // The same client the network component and the WebSocket client use.
      return okHttpClientProvider.get();
    }

    @Override
    public SaveMediaService saveMediaService() {
      // Built over the shared bookmarks and the memoized video repository.
      return saveMediaServiceProvider.get();
    }

    @Override
    public PodcastHeroLoader podcastHeroLoader() {
      return podcastHeroLoaderProvider.get();
    }

    @Override
    public BrowseLandingDataSource browseLandingDataSource() {
      throw unbound("BrowseLandingDataSource");
    }

    @Override
    public ListRepository listRepository() {
      throw unbound("ListRepository");
    }

    @Override
    public ComponentUpdatesRepository componentUpdatesRepository() {
      // The first call builds the WebSocket client and its handlers.
      return componentUpdatesRepositoryProvider.get();
    }

    @Override
    public AppComponent configurationComponent() {
      // The first call loads the endpoint addresses that most remote sources read.
      return configurationComponentProvider.get();
    }

    @Override
    public CachedObservableRepository cachedObservableRepository() {
      // Keeps the first answer of a request for the next equal one, over the shared feed
      // repository.
      return cachedObservableRepositoryProvider.get();
    }

    @Override
    public ShowHeroLoader showHeroLoader() {
      return showHeroLoaderProvider.get();
    }

    @Override
    public LayoutLoader layoutLoader() {
      // Memoized; it reads the player API from the shared Retrofit.
      return layoutLoaderProvider.get();
    }

    @Override
    public ZalraTiaRepository zalraTiaRepository() {
      return zalraTiaRepositoryProvider.get();
    }

    @Override
    public MediaMetadataRepository mediaMetadataRepository() {
      // Reads from the same video repository as saveMediaService().
      return mediaMetadataRepositoryProvider.get();
    }

    @Override
    public WebDeepLinkServiceConfiguration webDeepLinkServiceConfiguration() {
      // The first call builds the deep-link API and reads the configuration component.
      return webDeepLinkServiceConfigurationProvider.get();
    }

    @Override
    public MediaRepository mediaRepository() {
      // A new wrapper on each call, over the one memoized MediaService that mediaService()
      // returns.
      return new app.media.MediaServiceRepository(mediaServiceProvider.get());
    }

    @Override
    public ImageConfig imageConfig() {
      throw unbound("ImageConfig");
    }

    @Override
    public PrinoTiaSettings prinoTiaSettings() {
      // A DeepLinkResolver, returned as PrinoTiaSettings.
      return prinoTiaSettingsProvider.get();
    }

    @Override
    public FeedbackReporter feedbackReporter() {
      throw unbound("FeedbackReporter");
    }

    @Override
    public TopicLayoutSource topicLayoutSource() {
      // Memoized; the topic entity API is built with it on the first call.
      return topicLayoutSourceProvider.get();
    }

    @Override
    public OwnerWatcher ownerWatcher() {
      throw unbound("OwnerWatcher");
    }

    @Override
    public CardSource cardSource() {
      throw unbound("CardSource");
    }

    @Override
    public FetchContentRepository fetchContentRepository() {
      // The content module (FetchContentRepositoryModule) waits on app.content.ContentSettings: until
      // then the feeds fetch no content for their cards, as the home layout's module binds it.
      return new feature.HomeModule().provideFetchContentRepository();
    }

    @Override
    public MediaService mediaService() {
      // The same instance that mediaRepository() wraps.
      return mediaServiceProvider.get();
    }

    @Override
    public DateFormatter dateFormatter() {
      // The shared INSTANCE; no per-component state.
      return DateFormatter.INSTANCE;
    }

    @Override
    public messaging.PersonalizationMessaging personalizationMessaging() {
      // A new object on each call, over a new string helper for the Application.
      return new localization.LocalizedStrings(new helpers.StringHelper(application));
    }

    @Override
    public Set applicationAttributes() {
      // The application's analytics handlers (ApplicationAttributesModule): those built from
      // nothing, from the app's strings, and the media handlers with the application attributes.
      ApplicationAttributesModule module = new ApplicationAttributesModule();
      // LinkedHashSet keeps insertion order: the base handlers first, then the component ones,
      // then the filtered ones. A handler equal to one already added is kept once, at the first
      // one's place.
      Set attributes = new java.util.LinkedHashSet(SetFactory.provideSet(module));
      // Passes this component, so these handlers can read its other accessors.
      attributes.addAll(ComponentAttributesFactory.provideComponentAttributes(module, application, this));
      // A new LifecycleScope on each call of applicationAttributes().
      attributes.addAll(FilteredAttributesFactory.provideFilteredAttributes(module,
          AttributeMapperFactory.provideAttributeMapper(module), new LifecycleScope()));
      return attributes;
    }

    @Override
    public DownloadSettingsRepository downloadSettingsRepository() {
      // From SettingsAppModule, sharing the module instance with autoPlaySettings().
      return downloadSettingsRepositoryProvider.get();
    }

    @Override
    public AdsTestSettings adsTestSettings() {
      // Takes only the Application.
      return adsTestSettingsProvider.get();
    }

    @Override
    public ExpressiveComponentsFeatures expressiveComponentsFeatures() {
      // Like composeFeatures(): a new store on each call over the one feature subcomponent.
      return new StorageModule().provideFeatureStore(applicationProvider.get(), appSubcomponentProvider.get());
    }

    @Override
    public PreferenceStore preferenceStore() {
      throw unbound("PreferenceStore");
    }

    @Override
    public JobRunner jobRunner() {
      throw unbound("JobRunner");
    }

    @Override
    public SelriTiaRepository selriTiaRepository() {
      throw unbound("SelriTiaRepository");
    }

    @Override
    public SearchIndexCache searchIndexCache() {
      // Takes only the Application.
      return searchIndexCacheProvider.get();
    }

    @Override
    public Application.ActivityLifecycleCallbacks activityLifecycleCallbacks() {
      // An ActivityLifecycleLogger.
      return activityLifecycleCallbacksProvider.get();
    }

    @Override
    public AuthRepository authRepository() {
      // Wraps the same identity that identityRepository() returns.
      return authRepositoryProvider.get();
    }

    @Override
    public BillingClient billingClient() {
      // Same instance as serviceSourceProvider().
      return billingClientProvider.get();
    }

    @Override
    public IdentityRepository identityRepository() {
      // The signed-out identity, also read by the auth repository and the experiments client.
      return identityRepositoryProvider.get();
    }

    @Override
    public coil3.ImageLoader imageLoader() {
      // Unscoped, as NetworkModule's binding is: each call builds a new loader.
      return networkModule.provideRequestClient(application);
    }

    @Override
    public AppConfig appConfig() {
      throw unbound("AppConfig");
    }

    @Override
    public EventPublisher eventBus() {
      // One event bus per component.
      return eventBusProvider.get();
    }

    @Override
    public ConfigSource applicationContextHolder() {
      throw unbound("ConfigSource");
    }

    @Override
    public BookmarkPersonalizationRepository bookmarkPersonalizationRepository() {
      // A new empty repository on each call.
      return new EmptyBookmarkPersonalizationRepository();
    }

    @Override
    public NavigationPersonalizationRepository navigationPersonalizationRepository() {
      // A new empty repository on each call.
      return new EmptyNavigationRepository();
    }

    @Override
    public ViewModelStoreOwner viewModelStoreOwner() {
      throw unbound("ViewModelStoreOwner");
    }

    @Override
    public ActivityServices activityServices() {
      // The same instance on every call, made when the component was constructed.
      return activityServices;
    }

    @Override
    public SharedServices sharedServices() {
      // The same instance on every call, made when the component was constructed.
      return sharedServices;
    }

    @Override
    public RequestClient getRequestClient() {
      throw unbound("RequestClient");
    }

    @Override
    public EventStream getEventStream() {
      throw unbound("EventStream");
    }

    @Override
    public Storage getStorage() {
      throw unbound("Storage");
    }

    @Override
    public Schedulers getSchedulers() {
      throw unbound("Schedulers");
    }

    @Override
    public NetworkComponent networkComponent() {
      // The first call creates the HTTP cache and the shared OkHttpClient.
      return networkComponentProvider.get();
    }

    @Override
    public FollowSyncSource getSyncSource() {
      // Same object as followRepository(), so the start's sync fills the repository that reads
      // use.
      return followRepositoryProvider.get();
    }

    @Override
    public StartupInitializer getInitializer() {
      // Built through an AppModule made during initialize(), with a new LifecycleScope.
      return startupInitializerProvider.get();
    }

    @Override
    public BuildConfiguration getBuildInfo() {
      // Not memoized: each call makes a new AppModule, separate from the one the startup
      // initializer was built with.
      return BuildConfigurationFactory.provideBuildConfiguration(new AppModule(application));
    }
  }
}
