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
import endpoint.EndpointConfigurationRepository2;
import endpoint.Logger;
import endpoint.SessionScope;
import endpoint.Storage;
import endpoint.Timer;
import io.reactivex.Scheduler;

/**
 * Entry point for the configuration graph. It holds no state of its own, only the builder and the
 * component implementation.
 */
public abstract class DaggerAppComponent {

  /**
   * Returns a new factory on every call. Each create() on it builds an independent graph with its
   * own memoized instances.
   */
  public static ConfigurationComponent.Factory builder() {
    return new ComponentBuilder();
  }

  public static final class ComponentBuilder implements ConfigurationComponent.Factory {

    /**
     * Every argument is required. A null fails here with NullPointerException, not later when a
     * provider first hands it out. A fresh ProfileModule is made per component, so module state is
     * never shared between components.
     */
    @Override
    public ConfigurationComponent create(DebugEnvironmentSettings appConfig,
        FeatureEndpointResolver pageConfig, AssetManager assetManager, Moshi moshi,
        Scheduler scheduler) {
      Preconditions.checkNotNull(appConfig);
      Preconditions.checkNotNull(pageConfig);
      Preconditions.checkNotNull(assetManager);
      Preconditions.checkNotNull(moshi);
      Preconditions.checkNotNull(scheduler);
      return new AppComponentImpl(
          new ProfileModule(),
          appConfig,
          pageConfig,
          assetManager,
          moshi,
          scheduler);
    }
  }

  /**
   * Component whose getters all resolve from two memoized providers. The provider fields are raw,
   * so every getter has to cast.
   */
  public static final class AppComponentImpl implements ConfigurationComponent {
    public final AppComponentImpl self = this;

    public Provider appConfigProvider;

    public Provider assetManagerProvider;

    public Provider moshiProvider;

    public Provider<Scheduler> schedulerProvider;

    public Provider httpClientProvider;

    public Provider networkModuleProvider;

    public Provider pageConfigProvider;

    public Provider sessionProvider;

    public Provider analyticsProvider;

    public AppComponentImpl(ProfileModule profileModule,
        DebugEnvironmentSettings appConfigParam,
        FeatureEndpointResolver pageConfigParam,
        AssetManager assetManagerParam,
        Moshi moshiParam,
        Scheduler schedulerParam) {

      initialize(profileModule, appConfigParam, pageConfigParam, assetManagerParam, moshiParam, schedulerParam);

    }

    /**
     * Assignment order is a rule here. Each factory keeps the provider objects as they are when
     * its create() runs, so a provider must be assigned above any line that passes it on. Moving a
     * line above its inputs hands null to that factory.
     */
    public final void initialize(final ProfileModule profileModule,
        final DebugEnvironmentSettings appConfigParam,
        final FeatureEndpointResolver pageConfigParam,
        final AssetManager assetManagerParam,
        final Moshi moshiParam,
        final Scheduler schedulerParam) {
      this.appConfigProvider = InstanceFactory.create(appConfigParam);
      this.assetManagerProvider = InstanceFactory.create(assetManagerParam);
      this.moshiProvider = InstanceFactory.create(moshiParam);
      this.schedulerProvider = InstanceFactory.create(schedulerParam);
      // DoubleCheck makes the client one lazily built instance per component. The request,
      // endpoint and analytics factories below all share it.
      this.httpClientProvider = DoubleCheck.provider(ConfigurationModule_ProvidesOkHttpFactory.create(profileModule, appConfigProvider, assetManagerProvider, moshiProvider, schedulerProvider));
      this.networkModuleProvider = DoubleCheck.provider(ConfigurationModule_ProvidesRequestFactory.create(profileModule, httpClientProvider));
      // Must stay above the session provider, which takes it as an input.
      this.pageConfigProvider = InstanceFactory.create(pageConfigParam);
      // This one memoized object backs almost every getter below. Whatever ConfigurationModule
      // returns here must implement all of their interfaces.
      this.sessionProvider = DoubleCheck.provider(ConfigurationModule_ProvidesEndpointConfigurationRepositoryFactory.create(profileModule, networkModuleProvider, httpClientProvider, pageConfigProvider));
      this.analyticsProvider = DoubleCheck.provider(ConfigurationModule_ProvidesAnalyticsFactory.create(profileModule, httpClientProvider));
    }

    @Override
    public WeatherApi getGlobalConfig() {
      // Every cast below targets the same session instance, so repeated calls return the same
      // object. A missing interface shows up as ClassCastException only when that getter is first
      // called, not when the component is built.
      return (WeatherApi) sessionProvider.get();
    }

    @Override
    public GalleryApi getPlaybackConfig() {
      return (GalleryApi) sessionProvider.get();
    }

    @Override
    public ServiceApi getUserProfile() {
      return (ServiceApi) sessionProvider.get();
    }

    @Override
    public PreferenceSaveApi getAuthState() {
      return (PreferenceSaveApi) sessionProvider.get();
    }

    @Override
    public LocationApi2 getMediaState() {
      return (LocationApi2) sessionProvider.get();
    }

    @Override
    public VersionApi getSubscriptionState() {
      return (VersionApi) sessionProvider.get();
    }

    @Override
    public ShowApi getRemoteConfig() {
      return (ShowApi) sessionProvider.get();
    }

    @Override
    public UpNextApi getDeviceInfo() {
      return (UpNextApi) sessionProvider.get();
    }

    @Override
    public EndpointConfigurationRepository2 getNetworkClient() {
      return (EndpointConfigurationRepository2) sessionProvider.get();
    }

    @Override
    public ArticleApi2 getAdTracker() {
      return (ArticleApi2) sessionProvider.get();
    }

    @Override
    public CoroutineScopeHolder getCoroutineScope() {
      return (CoroutineScopeHolder) sessionProvider.get();
    }

    @Override
    public FollowApi2 getAccountService() {
      return (FollowApi2) sessionProvider.get();
    }

    @Override
    public ContentApi getContentRepository() {
      return (ContentApi) sessionProvider.get();
    }

    @Override
    public Logger getLogger() {
      return (Logger) sessionProvider.get();
    }

    @Override
    public MediaGalleryApi getImageLoader() {
      return (MediaGalleryApi) sessionProvider.get();
    }

    @Override
    public Storage getStorage() {
      return (Storage) sessionProvider.get();
    }

    @Override
    public TopicApi getNavigation() {
      return (TopicApi) sessionProvider.get();
    }

    @Override
    public VideoApi2 getCacheManager() {
      return (VideoApi2) sessionProvider.get();
    }

    @Override
    public BrowseApi getPreferences() {
      return (BrowseApi) sessionProvider.get();
    }

    @Override
    public ArticleLayoutApi getEventBus() {
      return (ArticleLayoutApi) sessionProvider.get();
    }

    @Override
    public ExperimentApi getClock() {
      return (ExperimentApi) sessionProvider.get();
    }

    /**
     * The only getter backed by analyticsProvider. It casts the analytics instance, not the
     * session object.
     */
    @Override
    public AlertsRepository getFeedStore() {
      return (AlertsRepository) analyticsProvider.get();
    }

    @Override
    public PodcastApi getPlayerState() {
      return (PodcastApi) sessionProvider.get();
    }

    @Override
    public AlertApi getSearchIndex() {
      return (AlertApi) sessionProvider.get();
    }

    @Override
    public SearchApi2 getDownloadQueue() {
      return (SearchApi2) sessionProvider.get();
    }

    @Override
    public Timer getTimer() {
      return (Timer) sessionProvider.get();
    }

    @Override
    public NewsFeedApi getSubscriptions() {
      return (NewsFeedApi) sessionProvider.get();
    }

    @Override
    public WatchApi getAdConfig() {
      return (WatchApi) sessionProvider.get();
    }

    @Override
    public SessionScope getSessionScope() {
      return (SessionScope) sessionProvider.get();
    }

    @Override
    public ListenApi getCrashReporter() {
      return (ListenApi) sessionProvider.get();
    }

    @Override
    public ProgressApi2 getExperiments() {
      return (ProgressApi2) sessionProvider.get();
    }

    @Override
    public ExtendedApi getCookies() {
      return (ExtendedApi) sessionProvider.get();
    }

    @Override
    public CardApi getLocale() {
      return (CardApi) sessionProvider.get();
    }

    @Override
    public TopicLayoutApi getTracker() {
      return (TopicLayoutApi) sessionProvider.get();
    }

    @Override
    public AlertListApi getResources() {
      return (AlertListApi) sessionProvider.get();
    }

    @Override
    public FlagsApi getFlags() {
      return (FlagsApi) sessionProvider.get();
    }
  }
}
