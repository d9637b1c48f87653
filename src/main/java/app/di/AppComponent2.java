package app.di;

import com.evtetec.libmarketingprivacy.MarketingPrivacyService;

import java.util.Set;

import alerts.AlertsRepository;
import app.alerts.ObbeRaRepository;
import app.analytics.PhotoRepository;
import app.logging.Reporter;
import app.audio.MuteService;
import app.feed.PrinoTiaRepository;
import app.bookmarks.BookmarkRepository;
import app.bookmarks.UpdateAwareBookmarks;
import app.bootstrap2.CachedIdentifierRepository;
import app.bootstrap2.CachedObservableRepository;
import app.browse.BrowseLandingDataSource;
import app.browse.BrowseLandingLayoutSource;
import app.cards.CardSource;
import app.clock.ClockProvider;
import app.prinotia.PrinoTiaDataSource;
import app.config3.AdsTestSettings;
import app.config3.AutoPlaySettings;
import app.config3.ComposeFeatures;
import app.config3.DebugEnvironmentSettings;
import app.config3.DevelopmentFeatures;
import app.config3.DownloadSettingsRepository;
import app.config3.ExpressiveComponentsFeatures;
import app.config3.SearchConfiguration;
import app.config3.SearchIndexCache;
import net.ConnectivityHelper;
import app.consent.ConsentComponent;
import app.data.source.ResultSource;
import app.dates.DateFormatter;
import app.di2.WebDeepLinkServiceConfiguration;
import app.downloads.DownloadQueue;
import app.calvifen.ZalraTiaRepository;
import app.experiments.ExperimentsRepository;
import app.feed2.PrinoTiaSettings;
import app.feedback.FeedbackReporter;
import follow.FollowEventSource;
import follow.FollowRepository;
import follow.FollowSyncSource;
import app.following.FollowingSource;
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
import common.PreferenceStore;
import app.lists.ListRepository;
import app.selritia.SelriTiaRepository;
import app.layout.LayoutLoader;
import app.media.MediaRepository;
import app.metadata.MediaMetadataRepository;
import app.monitoring.NetworkMonitor;
import app.net.NetworkConfig;
import app.owner.OwnerWatcher;
import app.personalization.FetchContentRepository;
import app.personalization.InterestBasedRecommendationsPersonalizationRepository;
import app.playback.PlayWhenReadyService;
import app.saved.SaveMediaService;
import app.search.SearchRepository;
import app.services.ServiceSourceProvider;
import app.streaming.MediaService;
import app.updates.ComponentUpdatesRepository;
import app.viewmodel.ViewModelFactory;
import okhttp3.OkHttpClient;
import android.app.Application;
import androidx.lifecycle.ViewModelStoreOwner;
import app.analytics3.AppConfig;
import app.events4.EventPublisher;
import app.personalization.BookmarkPersonalizationRepository;
import app.personalization.ConfigSource;
import app.personalization.NavigationPersonalizationRepository;
import app.services.ActivityServices;
import app.services.AuthRepository;
import app.services.BillingClient;
import app.services.SharedServices;
import identity.IdentityRepository;
import app.startup.StartupInitializer;
import app.buildinfo.BuildConfiguration;
import featureconfig.NetworkBuilder;
import xm.AppUpdateDependency;

/**
 * Application-level accessors. ObservableFactory3, ComponentAttributesFactory, FeatureFlagFactory
 * and DeepLinkRouterFactory take this whole interface as a dependency and hand it to their
 * modules. Removing an accessor here can therefore break module code that receives it through
 * them.
 */
public interface AppComponent2 {
    BrowseLandingLayoutSource browseLandingLayoutSource();

    DeviceInstallIdRepository deviceInstallIdRepository();

    NetworkMonitor networkMonitor();

    FollowRepository followRepository();

    /** The follows that feed components' tags are matched against (FragmentModule2). */
    FollowRepository followingTagsRepository();

    SearchRepository searchRepository();

    CachedIdentifierRepository cachedIdentifierRepository();

    AutoPlaySettings autoPlaySettings();

    DownloadQueue downloadQueue();

    ExperimentsRepository experimentsRepository();

    BookmarkRepository bookmarkRepository();

    UpdateAwareBookmarks updateAwareBookmarks();

    /**
     * Read as the property userRepository, this is the bookmark store that tells of its changes
     * (ServiceModule hands it to BookmarkRepositoryAdapter).
     */
    default UpdateAwareBookmarks getUserRepository() {
        return updateAwareBookmarks();
    }

    FollowingSource followingSource();

    PlayWhenReadyService playWhenReadyService();

    ConnectivityHelper connectivityHelper();

    ClockProvider clockProvider();

    Reporter reporter();

    ServiceSourceProvider serviceSourceProvider();

    OneIdRepository oneIdRepository();

    MuteService muteService();

    ResultSource resultSource();

    ComposeFeatures composeFeatures();

    PhotoRepository photoRepository();

    /**
     * Exposes a builder, not a finished NetworkConfig; whether callers share one builder instance
     * depends on the binding.
     */
    NetworkConfig.Builder networkConfigBuilder();

    MarketingPrivacyService marketingPrivacyService();

    DebugEnvironmentSettings debugEnvironmentSettings();

    InterestBasedRecommendationsPersonalizationRepository interestBasedRecommendationsPersonalizationRepository();

    ViewModelFactory viewModelFactory();

    FollowEventSource followEventSource();

    DevelopmentFeatures developmentFeatures();

    SearchConfiguration searchConfiguration();

    TimeoutKillSwitch timeoutKillSwitch();

    ConsentComponent consentComponent();

    ArticleLayoutSource articleLayoutSource();

    AlertsRepository alertsRepository();

    HomeLayoutSource homeLayoutSource();

    PrinoTiaDataSource prinoTiaDataSource();

    ObbeRaRepository obbeRaRepository();

    PrinoTiaRepository prinoTiaRepository();

    OkHttpClient okHttpClient();

    SaveMediaService saveMediaService();

    PodcastHeroLoader podcastHeroLoader();

    BrowseLandingDataSource browseLandingDataSource();

    ListRepository listRepository();

    ComponentUpdatesRepository componentUpdatesRepository();

    /** The endpoint addresses that the configuration gives (the live updates' load balancer among them). */
    app.di2.AppComponent configurationComponent();

    CachedObservableRepository cachedObservableRepository();

    ShowHeroLoader showHeroLoader();

    LayoutLoader layoutLoader();

    ZalraTiaRepository zalraTiaRepository();

    MediaMetadataRepository mediaMetadataRepository();

    WebDeepLinkServiceConfiguration webDeepLinkServiceConfiguration();

    MediaRepository mediaRepository();

    ImageConfig imageConfig();

    PrinoTiaSettings prinoTiaSettings();

    FeedbackReporter feedbackReporter();

    TopicLayoutSource topicLayoutSource();

    OwnerWatcher ownerWatcher();

    CardSource cardSource();

    FetchContentRepository fetchContentRepository();

    MediaService mediaService();

    DateFormatter dateFormatter();

    /** The dates and durations the feed's video cards show (HomeFeedDependenciesModule). */
    default DateFormatter formatProvider() {
        return dateFormatter();
    }

    /** The feature flags by name, read from the feature configuration. */
    default NetworkBuilder.FeatureConfigurationCatalog featureFlags() {
        return featureConfigurationCatalog();
    }

    /** The texts told about a bookmark, a follow or a download (the home feed's snackbars). */
    messaging.PersonalizationMessaging personalizationMessaging();

    /**
     * Raw Set, so element types are not checked at compile time. SetFactory,
     * FilteredAttributesFactory and ComponentAttributesFactory produce raw attribute sets of the
     * same type.
     */
    Set applicationAttributes();

    DownloadSettingsRepository downloadSettingsRepository();

    /**
     * ActivityComponentFactory.create takes an AdsTestSettings of this type, so a value read here
     * can be passed straight to it.
     */
    AdsTestSettings adsTestSettings();

    ExpressiveComponentsFeatures expressiveComponentsFeatures();

    PreferenceStore preferenceStore();

    JobRunner jobRunner();

    SelriTiaRepository selriTiaRepository();

    SearchIndexCache searchIndexCache();

    // The members below are the ones the modules that take this component (also under its name
    // ServiceSubcomponent) call. A default that returns another member is that member under the
    // name a module asks for it by.

    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks();

    /**
     * refresh() completes once the sign-in state has been renewed.
     */
    AuthRepository authRepository();

    BillingClient billingClient();

    /**
     * Read as the property billingClient, this is the follow repository (ServiceModule hands it to
     * FollowCountAdapter with followEventSource).
     */
    default FollowRepository getBillingClient() {
        return followRepository();
    }

    IdentityRepository identityRepository();

    /**
     * The modules hand this on as the identityRepository of their feed dependencies.
     */
    default IdentityRepository accountRepository() {
        return identityRepository();
    }

    default IdentityRepository getAccountRepository() {
        return identityRepository();
    }

    coil3.ImageLoader imageLoader();

    default coil3.ImageLoader getImageLoader() {
        return imageLoader();
    }

    AppConfig appConfig();

    /**
     * The modules hand this on as the systemEventRelay of their feed dependencies.
     */
    EventPublisher eventBus();

    default EventPublisher getEventBus() {
        return eventBus();
    }

    ConfigSource applicationContextHolder();

    BookmarkPersonalizationRepository bookmarkPersonalizationRepository();

    NavigationPersonalizationRepository navigationPersonalizationRepository();

    ViewModelStoreOwner viewModelStoreOwner();

    ActivityServices activityServices();

    SharedServices sharedServices();

    /**
     * SentryDelegate, which the modules build from this, takes the connectivity helper.
     */
    default ConnectivityHelper getSentryHub() {
        return connectivityHelper();
    }

    /**
     * The settings screen's repository is the debug environment settings (as ConfigurationModule
     * takes them).
     */
    default DebugEnvironmentSettings settingsRepository() {
        return debugEnvironmentSettings();
    }

    default AutoPlaySettings autoPlaySettingsRepository() {
        return autoPlaySettings();
    }

    default AutoPlaySettings getAutoPlaySettingsRepository() {
        return autoPlaySettings();
    }

    default AutoPlaySettings playbackRepository() {
        return autoPlaySettings();
    }

    default ServiceSourceProvider entitlements() {
        return serviceSourceProvider();
    }

    default FollowingSource getSubscriptions() {
        return followingSource();
    }

    default FollowingSource getFollowingUpdates() {
        return followingSource();
    }

    default FollowingSource getFollowingRepository() {
        return followingSource();
    }

    default CachedIdentifierRepository getIdentifierRepository() {
        return cachedIdentifierRepository();
    }

    default CachedObservableRepository getSettingsStore() {
        return cachedObservableRepository();
    }

    /**
     * The modules hand this to their download settings parameters.
     */
    default DownloadSettingsRepository sessionTracker() {
        return downloadSettingsRepository();
    }

    default DownloadSettingsRepository getSessionTracker() {
        return downloadSettingsRepository();
    }

    default WebDeepLinkServiceConfiguration getWebComponent() {
        return webDeepLinkServiceConfiguration();
    }

    default OkHttpClient httpClient() {
        return okHttpClient();
    }

    default OkHttpClient getOkHttpClient() {
        return okHttpClient();
    }

    default MediaService getMediaService() {
        return mediaService();
    }

    default MediaMetadataRepository getMetadataRepository() {
        return mediaMetadataRepository();
    }

    default MuteService getMuteService() {
        return muteService();
    }

    default SaveMediaService getSaveMediaService() {
        return saveMediaService();
    }

    default PlayWhenReadyService getPlayWhenReadyService() {
        return playWhenReadyService();
    }

    default FetchContentRepository getFetchContentRepository() {
        return fetchContentRepository();
    }

    default HomeLayoutSource getHomeLayoutSource() {
        return homeLayoutSource();
    }

    default OneIdRepository getOneIdRepository() {
        return oneIdRepository();
    }

    default ZalraTiaRepository getZalraTiaRepository() {
        return zalraTiaRepository();
    }

    NetworkBuilder.FeatureConfigurationCatalog featureConfigurationCatalog();

    /** The catalog whose toggles the watch feed reads ("videoPlaylist", "watchStickyVideo"). */
    default NetworkBuilder.FeatureConfigurationCatalog featureToggleRepository() {
        return featureConfigurationCatalog();
    }

    /**
     * Which store updates the launch version check counts as required: those the store allows as
     * immediate updates.
     */
    default AppUpdateDependency getAppUpdateDependency() {
        return AppUpdateDependency.IMMEDIATE;
    }

    // The telemetry modules (TelemetryModule, DatadogModule, OneIdModule) ask for these by the
    // names below.

    default FollowEventSource getSessionStore() {
        return followEventSource();
    }

    default DeviceInstallIdRepository getFileManager() {
        return deviceInstallIdRepository();
    }

    default ExperimentsRepository getPlaybackController() {
        return experimentsRepository();
    }

    default MarketingPrivacyService getPrivacyManager() {
        return marketingPrivacyService();
    }

    default OneIdRepository getIdentityManager() {
        return oneIdRepository();
    }

    /** The device's install id, which AdsModule's ad requests read under this name. */
    default DeviceInstallIdRepository getDatabaseHelper() {
        return deviceInstallIdRepository();
    }

    default NetworkBuilder.FeatureConfigurationCatalog getResourceLoader() {
        return featureConfigurationCatalog();
    }

    /** The catalog whose toggles gate the receivers (OneIdModule's Sentry and Prilero receivers). */
    default NetworkBuilder.FeatureConfigurationCatalog getReceiverQueue() {
        return featureConfigurationCatalog();
    }

    /** The build's values: OneIdModule's Sentry receiver files its reports under its environment. */
    BuildConfiguration getBuildInfo();

    // The splash's startup tasks (bootstrap2.BootstrapModule) run these.

    FollowSyncSource getSyncSource();

    StartupInitializer getInitializer();
}
