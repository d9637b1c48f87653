/*
 * Assembles the dependency graph. builder() returns a factory whose create() checks five required
 * inputs and builds an AppComponentImpl. The implementation wraps those inputs in InstanceFactory
 * providers and stacks single-instance DoubleCheck providers on top of them. httpClientProvider
 * depends on the configuration inputs, networkModuleProvider and analyticsProvider depend on
 * httpClientProvider, and sessionProvider depends on networkModule, httpClient and pageConfig.
 * Most accessors return the one session object cast to different interfaces, so those interfaces
 * share one instance and its state. A few accessors instead return method references bound to that
 * object.
 */
package app.di2;

import android.content.res.AssetManager;

import alerts.AlertsRepository;
import app.api.AlertApi;
import app.api.AlertListApi;
import app.api.ArticleApi2;
import app.api.ArticleLayoutApi;
import app.api.BrowseApi;
import app.api.CardApi;
import app.api.ContentApi;
import app.api.ExperimentApi;
import app.api.ExtendedApi;
import app.api.FeatureEndpointResolver;
import app.api.FlagsApi;
import app.api.FollowApi2;
import app.api.GalleryApi;
import app.api.ListenApi;
import app.api.LocationApi2;
import app.api.MediaGalleryApi;
import app.api.NewsFeedApi;
import app.api.PodcastApi;
import app.api.PreferenceSaveApi;
import app.api.ProgressApi2;
import app.api.SearchApi2;
import app.api.ServiceApi;
import app.api.ShowApi;
import app.api.TopicApi;
import app.api.TopicLayoutApi;
import app.api.UpNextApi;
import app.api.VersionApi;
import app.api.VideoApi2;
import app.api.WatchApi;
import app.api.WeatherApi;
import app.config3.DebugEnvironmentSettings;
import com.squareup.moshi.Moshi;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import endpoint.CoroutineScopeHolder;
import app.api.CombinedApi;
import endpoint.EndpointConfigurationRepository2;
import endpoint.EndpointIdRepository;
import endpoint.EndpointOverrideRepository;
import endpoint.Logger;
import endpoint.SessionScope;
import endpoint.Storage;
import endpoint.Timer;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import configuration.ConfigurationRepository;
import configuration.Endpoint;

public abstract class DaggerAppComponent {

  /**
   * Each call returns a new ComponentBuilder, which holds no state.
   */
  public static AppComponent.Factory builder() {
    return new ComponentBuilder();
  }

  public static final class ComponentBuilder implements AppComponent.Factory {

    /**
     * Every argument is required. A null fails here with NullPointerException, not later when a
     * provider first hands it out. A fresh ConfigurationModule is made per component, so module state is
     * never shared between components.
     */
    @Override
    public AppComponent create(DebugEnvironmentSettings appConfig,
        FeatureEndpointResolver pageConfig, AssetManager assetManager, Moshi moshi,
        Scheduler scheduler) {
      Preconditions.checkNotNull(appConfig);
      Preconditions.checkNotNull(pageConfig);
      Preconditions.checkNotNull(assetManager);
      Preconditions.checkNotNull(moshi);
      Preconditions.checkNotNull(scheduler);
      return new AppComponentImpl(
          new ConfigurationModule(),
          appConfig,
          pageConfig,
          assetManager,
          moshi,
          scheduler);
    }
  }

  public static final class AppComponentImpl implements AppComponent {
    public final AppComponentImpl self = this;

    /**
     * Providers are raw types, so each value read from them is cast where it is used. A mismatched
     * cast fails only at runtime, with ClassCastException.
     */
    public Provider appConfigProvider;

    public Provider assetManagerProvider;

    public Provider moshiProvider;

    public Provider<Scheduler> schedulerProvider;

    public Provider httpClientProvider;

    public Provider networkModuleProvider;

    public Provider pageConfigProvider;

    /**
     * Single-instance provider for the object behind most accessors. Its first get() builds the
     * object and every later get() returns the same one.
     */
    public Provider sessionProvider;

    /**
     * Also single-instance; it backs only alertsRepository.
     */
    public Provider analyticsProvider;

    public AppComponentImpl(ConfigurationModule profileModule,
        DebugEnvironmentSettings appConfigParam,
        FeatureEndpointResolver pageConfigParam,
        AssetManager assetManagerParam,
        Moshi moshiParam,
        Scheduler schedulerParam) {

      // All providers are assigned before the constructor returns, so every accessor can be called
      // as soon as create() hands out the component.
      initialize(profileModule, appConfigParam, pageConfigParam, assetManagerParam, moshiParam, schedulerParam);

    }

    public final void initialize(final ConfigurationModule profileModule,
        final DebugEnvironmentSettings appConfigParam,
        final FeatureEndpointResolver pageConfigParam,
        final AssetManager assetManagerParam,
        final Moshi moshiParam,
        final Scheduler schedulerParam) {
      // InstanceFactory returns the given object unchanged on each get(). It throws
      // NullPointerException for null, which create() has already ruled out.
      this.appConfigProvider = InstanceFactory.create(appConfigParam);
      this.assetManagerProvider = InstanceFactory.create(assetManagerParam);
      this.moshiProvider = InstanceFactory.create(moshiParam);
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      // Must be built after the four input providers it reads. DoubleCheck makes
      // AssetCatalogFactory run once and shares the result with every dependent provider.
      this.httpClientProvider = DoubleCheck.provider(AssetCatalogFactory.create(profileModule, appConfigProvider, assetManagerProvider, moshiProvider, schedulerProvider));
      // Depends on httpClientProvider having been assigned above. Moving this line earlier would
      // pass in a null provider.
      this.networkModuleProvider = DoubleCheck.provider(RequestContextFactory.create(profileModule, httpClientProvider));
      // Assigned just before sessionProvider, the only provider shown that reads it.
      this.pageConfigProvider = InstanceFactory.create(pageConfigParam);
      // Needs the network, HTTP-client and page-config providers, all assigned above. For example,
      // the first weatherApi() call runs ProfileSourceFactory once, and a later showApi() call
      // gets that same object cast to ShowApi.
      this.sessionProvider = DoubleCheck.provider(ProfileSourceFactory.create(profileModule, networkModuleProvider, httpClientProvider, pageConfigProvider));
      // Reads only httpClientProvider, so its position only needs to follow that assignment.
      this.analyticsProvider = DoubleCheck.provider(ConfigStoreFactory.create(profileModule, httpClientProvider));
    }

    @Override
    public Scheduler networkCallScheduler() {
      // Returns the exact Scheduler given to create(), because an InstanceFactory never builds a
      // new one.
      return schedulerProvider.get();
    }

    @Override
    public WeatherApi weatherApi() {
      // The cast assumes the session object implements WeatherApi. If it does not,
      // ClassCastException is thrown at this call, not when the component is created.
      return (WeatherApi) sessionProvider.get();
    }

    @Override
    public GalleryApi galleryApi() {
      return (GalleryApi) sessionProvider.get();
    }

    @Override
    public ServiceApi serviceApi() {
      return (ServiceApi) sessionProvider.get();
    }

    @Override
    public PreferenceSaveApi preferenceSaveApi() {
      return (PreferenceSaveApi) sessionProvider.get();
    }

    @Override
    public LocationApi2 locationApi() {
      return (LocationApi2) sessionProvider.get();
    }

    @Override
    public VersionApi versionApi() {
      return (VersionApi) sessionProvider.get();
    }

    @Override
    public ShowApi showApi() {
      return (ShowApi) sessionProvider.get();
    }

    @Override
    public UpNextApi upNextApi() {
      return (UpNextApi) sessionProvider.get();
    }

    @Override
    public EndpointConfigurationRepository2 endpointConfigurationRepository() {
      return (EndpointConfigurationRepository2) sessionProvider.get();
    }

    @Override
    public CombinedApi getPreferences() {
      // Returns the shared session object cast to CombinedApi, not a separate preferences store.
      return (CombinedApi) sessionProvider.get();
    }

    @Override
    public ArticleApi2 articleApi() {
      return (ArticleApi2) sessionProvider.get();
    }

    @Override
    public CoroutineScopeHolder link() {
      return (CoroutineScopeHolder) sessionProvider.get();
    }

    @Override
    public FollowApi2 followApi() {
      return (FollowApi2) sessionProvider.get();
    }

    @Override
    public ContentApi contentApi() {
      return (ContentApi) sessionProvider.get();
    }

    @Override
    public Logger caption() {
      return (Logger) sessionProvider.get();
    }

    @Override
    public MediaGalleryApi mediaGalleryApi() {
      return (MediaGalleryApi) sessionProvider.get();
    }

    @Override
    public Storage endpointSettings() {
      return (Storage) sessionProvider.get();
    }

    @Override
    public TopicApi topicApi() {
      return (TopicApi) sessionProvider.get();
    }

    @Override
    public VideoApi2 videoApi() {
      return (VideoApi2) sessionProvider.get();
    }

    @Override
    public BrowseApi browseApi() {
      return (BrowseApi) sessionProvider.get();
    }

    @Override
    public ArticleLayoutApi articleLayoutApi() {
      return (ArticleLayoutApi) sessionProvider.get();
    }

    @Override
    public ExperimentApi experimentApi() {
      return (ExperimentApi) sessionProvider.get();
    }

    @Override
    public AlertsRepository alertsRepository() {
      // The only accessor backed by analyticsProvider. Its object comes from ConfigStoreFactory,
      // not from the session provider.
      return (AlertsRepository) analyticsProvider.get();
    }

    @Override
    public PodcastApi podcastApi() {
      return (PodcastApi) sessionProvider.get();
    }

    @Override
    public AlertApi alertApi() {
      return (AlertApi) sessionProvider.get();
    }

    @Override
    public SearchApi2 searchApi() {
      return (SearchApi2) sessionProvider.get();
    }

    @Override
    public Timer subtitle() {
      return (Timer) sessionProvider.get();
    }

    @Override
    public NewsFeedApi newsFeedApi() {
      return (NewsFeedApi) sessionProvider.get();
    }

    @Override
    public WatchApi watchApi() {
      return (WatchApi) sessionProvider.get();
    }

    @Override
    public SessionScope getSessionScope() {
      // The same object that weatherApi() and the other session accessors return, so a scope held
      // here is shared with them.
      return (SessionScope) sessionProvider.get();
    }

    @Override
    public ListenApi listenApi() {
      return (ListenApi) sessionProvider.get();
    }

    @Override
    public ProgressApi2 progressApi() {
      return (ProgressApi2) sessionProvider.get();
    }

    @Override
    public ExtendedApi extendedApi() {
      return (ExtendedApi) sessionProvider.get();
    }

    @Override
    public CardApi cardApi() {
      return (CardApi) sessionProvider.get();
    }

    @Override
    public TopicLayoutApi topicLayoutApi() {
      return (TopicLayoutApi) sessionProvider.get();
    }

    @Override
    public AlertListApi alertListApi() {
      return (AlertListApi) sessionProvider.get();
    }

    @Override
    public FlagsApi developmentFeaturesApi() {
      return (FlagsApi) sessionProvider.get();
    }

    /**
     * The home card feed's endpoint, chosen on each fetch as the session object's fetchCardFeed
     * chooses it.
     */
    @Override
    public EndpointIdRepository endpointId() {
      // The cast happens when the reference is created. fetchCardFeed runs only when the reference
      // is invoked, each time against the same session object.
      return ((EndpointOverrideRepository) sessionProvider.get())::fetchCardFeed;
    }

    /**
     * httpClientProvider holds the configuration repository (ConfigurationModule's
     * provideConfigurationRepository).
     */
    @Override
    public Maybe<String> getConfiguration() {
      // findEndpoint receives a supplier of the fixed key featureConfiguration. map turns an
      // emitted Endpoint into its href, and is skipped when the Maybe completes without a value.
      return ((ConfigurationRepository) httpClientProvider.get())
          .findEndpoint(() -> "featureConfiguration")
          .map(Endpoint::getHref);
    }

    @Override
    public HomeConfiguration homeConfiguration() {
      // Built like endpointId(): a reference to fetchCardFeed on the shared session object, here
      // typed as HomeConfiguration.
      return ((EndpointOverrideRepository) sessionProvider.get())::fetchCardFeed;
    }

    /**
     * The session object reads the watch feed's endpoint (fetchWatchFeedV2) in its
     * fetchVersionCheck.
     */
    @Override
    public WatchConfiguration watchConfiguration() {
      // The reference is bound to VersionApi.fetchVersionCheck on the session object. It throws
      // ClassCastException at once if that object is not a VersionApi.
      return ((VersionApi) sessionProvider.get())::fetchVersionCheck;
    }

    @Override
    public WeatherConfiguration weatherConfiguration() {
      // Bound to fetchWeatherFeed on the shared session object. The fetch itself runs only when
      // the returned configuration is invoked.
      return ((WeatherApi) sessionProvider.get())::fetchWeatherFeed;
    }

    @Override
    public WeatherLocationConfiguration weatherLocationConfiguration() {
      // Casts to service.BaseService, which is written out in full instead of imported. The
      // session object must be of that type for the cast to succeed.
      return ((service.BaseService) sessionProvider.get())::fetchWeatherLocations;
    }

    @Override
    public MyNewsConfiguration myNewsConfiguration() {
      // Bound to NewsFeedApi.fetchMyNewsFeed on the shared session object.
      return ((NewsFeedApi) sessionProvider.get())::fetchMyNewsFeed;
    }

    @Override
    public UpdateVersionConfiguration updateVersionConfiguration() {
      // Bound to fetchVersionCheck2 through the EndpointOverrideRepository view, unlike
      // watchConfiguration, which uses VersionApi.fetchVersionCheck.
      return ((EndpointOverrideRepository) sessionProvider.get())::fetchVersionCheck2;
    }
  }
}
