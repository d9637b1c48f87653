package app.di;

import com.evtetec.libmarketingprivacy.MarketingPrivacyService;

import java.util.Set;

import app.alerts.AlertsRepository;
import app.alerts.ObbeRaRepository;
import app.analytics.PhotoRepository;
import app.analytics.Reporter;
import app.audio.MuteService;
import app.authorization.PrinoTiaRepository;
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
import app.lifecycle.PreferenceStore;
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
import app.events4.EventBus;
import app.personalization.BookmarkPersonalizationRepository;
import app.personalization.ConfigSource;
import app.personalization.NavigationPersonalizationRepository;
import app.services.AccountRepository;
import app.services.ActivityServices;
import app.services.AppUpdateDependency;
import app.services.AuthRepository;
import app.services.AuthorizationRepository;
import app.services.BillingClient;
import app.services.BuildInfo;
import app.services.CacheControlInterceptor;
import app.services.ComponentLaunchedRepository;
import app.services.ContentRepository;
import app.services.DataSource;
import app.services.DataStore;
import app.services.DatabaseHelper;
import app.services.DecorationProvider;
import app.services.DesignResolver;
import app.services.Device;
import app.services.DownloadStatusRepository;
import app.services.DssSessionHandler;
import app.services.EndpointRepository;
import app.services.FeatureSettings;
import app.services.FeatureToggleRepository;
import app.services.FileManager;
import app.services.FollowingTagsRepository;
import app.services.FragmentFactory;
import app.services.GraphicsClipProvider;
import app.services.HeroLoader;
import app.services.IdentityManager;
import app.services.ImageLoaderSettingsRepository;
import app.services.Initializer;
import app.services.LayoutRepository;
import app.services.LocationServiceFactory;
import app.services.Logger;
import app.services.MediaConfiguration;
import app.services.MediaEvents;
import app.services.NavigationRepository;
import app.services.NetworkTransparencyRepository;
import app.services.NotificationScheduler;
import app.services.PersonalizationDate;
import app.services.PlaybackAutoplayRepository;
import app.services.PlaybackQualityRepository;
import app.services.PrinoTiaListener;
import app.services.PrivacyManager;
import app.services.ProfileImageProvider;
import app.services.ProfileRepository;
import app.services.ProgressStore;
import app.services.PushSyncManager;
import app.services.ReceiverQueue;
import app.services.RegionRepository;
import app.services.ReportRepository;
import app.services.SearchConfiguration;
import app.services.ServiceProvider2;
import app.services.SessionRepository;
import app.services.SessionStore;
import app.services.SettingsRepository;
import app.services.ShareInteractor;
import app.services.SharedServices;
import app.services.SpanSizeProvider;
import app.services.StickyVideoSettings;
import app.services.SyncSource;
import app.services.TelemetryKeyValueRepository;
import app.services.UserIdentityManager;
import app.services.UserProfileRepository;
import app.services.UserRepository;
import app.services.VideoPlaylistReportingUseCase;
import app.services.ZoneProvider;
import com.evtetec.api.unison.BrowseLandingApi;
import identity.IdentityRepository;
import io.opentelemetry.api.OpenTelemetry;
import io.reactivex.Observable;
import io.sentry.IHub;
import playback.PlaybackController;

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

    SearchRepository searchRepository();

    CachedIdentifierRepository cachedIdentifierRepository();

    AutoPlaySettings autoPlaySettings();

    DownloadQueue downloadQueue();

    ExperimentsRepository experimentsRepository();

    BookmarkRepository bookmarkRepository();

    UpdateAwareBookmarks updateAwareBookmarks();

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
    // ServiceSubcomponent) call. A get-prefixed default serves callers that read a member as a
    // Kotlin property; one that returns another member is that member under the name a module
    // asks for it by, joined from what the modules do with the result.

    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks();

    /**
     * refresh() completes once the sign-in state has been renewed.
     */
    AuthRepository authRepository();

    AuthorizationRepository authorizationRepository();

    /**
     * Emits each change of the signed-in user's authorization.
     */
    Observable<Object> authorizationChanges();

    BillingClient billingClient();

    default BillingClient getBillingClient() {
        return billingClient();
    }

    IdentityRepository identityRepository();

    IdentityManager identityManager();

    default IdentityManager getIdentityManager() {
        return identityManager();
    }

    default IdentityManager identityState() {
        return identityManager();
    }

    UserIdentityManager userIdentityManager();

    coil3.ImageLoader imageLoader();

    default coil3.ImageLoader getImageLoader() {
        return imageLoader();
    }

    /**
     * The remote feature toggles; the modules read them through several names.
     */
    FeatureToggleRepository featureToggleRepository();

    default FeatureToggleRepository featureToggles() {
        return featureToggleRepository();
    }

    default FeatureToggleRepository getFeatureFlags() {
        return featureToggleRepository();
    }

    default FeatureToggleRepository resourceLoader() {
        return featureToggleRepository();
    }

    default FeatureToggleRepository getResourceLoader() {
        return featureToggleRepository();
    }

    default FeatureToggleRepository getFetchResource() {
        return featureToggleRepository();
    }

    default FeatureToggleRepository provideJsonResourceLoader() {
        return featureToggleRepository();
    }

    /**
     * Locally stored feature switches (home design, AldeRa dialogs, sticky video, layout search).
     */
    FeatureSettings cacheManager();

    default FeatureSettings getCacheManager() {
        return cacheManager();
    }

    default FeatureSettings getPersonalization() {
        return cacheManager();
    }

    StickyVideoSettings stickyVideoSettings();

    SearchConfiguration searchConfiguration();

    AccountRepository accountRepository();

    default AccountRepository getAccountRepository() {
        return accountRepository();
    }

    AppConfig appConfig();

    AppUpdateDependency getAppUpdateDependency();

    default AutoPlaySettings autoPlaySettingsRepository() {
        return autoPlaySettings();
    }

    default AutoPlaySettings getAutoPlaySettingsRepository() {
        return autoPlaySettings();
    }

    default AutoPlaySettings playbackRepository() {
        return autoPlaySettings();
    }

    BrowseLandingApi browseLandingApi();

    DatabaseHelper getDatabaseHelper();

    EndpointRepository endpointRepository();

    default EndpointRepository notificationsRegistry() {
        return endpointRepository();
    }

    default ServiceSourceProvider entitlements() {
        return serviceSourceProvider();
    }

    EventBus eventBus();

    default EventBus getEventBus() {
        return eventBus();
    }

    FileManager getFileManager();

    FragmentFactory getFragmentFactory();

    ServiceProvider2 getServiceProvider2();

    default FollowingSource getSubscriptions() {
        return followingSource();
    }

    default FollowingSource getFollowingUpdates() {
        return followingSource();
    }

    default FollowingSource getFollowingRepository() {
        return followingSource();
    }

    FollowingTagsRepository followingTagsRepository();

    default CachedIdentifierRepository getIdentifierRepository() {
        return cachedIdentifierRepository();
    }

    default CachedObservableRepository getSettingsStore() {
        return cachedObservableRepository();
    }

    Initializer getInitializer();

    SyncSource getSyncSource();

    OpenTelemetry otelClientSdk();

    PlaybackController getPlaybackController();

    PrivacyManager privacyManager();

    default PrivacyManager getPrivacyManager() {
        return privacyManager();
    }

    ReportRepository reportRepository();

    default ReportRepository getReportRepository() {
        return reportRepository();
    }

    SessionStore getSessionStore();

    /**
     * The modules hand this to their download settings parameters.
     */
    default DownloadSettingsRepository sessionTracker() {
        return downloadSettingsRepository();
    }

    default DownloadSettingsRepository getSessionTracker() {
        return downloadSettingsRepository();
    }

    SpanSizeProvider spanSizeProvider();

    VideoPlaylistReportingUseCase videoPlaylistReportingUseCase();

    default WebDeepLinkServiceConfiguration getWebComponent() {
        return webDeepLinkServiceConfiguration();
    }

    ActivityServices activityServices();

    SharedServices sharedServices();

    ConfigSource applicationContextHolder();

    BookmarkPersonalizationRepository bookmarkPersonalizationRepository();

    NavigationPersonalizationRepository navigationPersonalizationRepository();

    BuildInfo getBuildInfo();

    CacheControlInterceptor cacheControlInterceptor();

    ComponentLaunchedRepository componentLaunchedRepository();

    ContentRepository getContentRepository();

    DataSource dataSource();

    DataStore dataStore();

    MediaConfiguration mediaConfiguration();

    MediaEvents mediaEvents();

    DecorationProvider getDecorationProvider();

    DesignResolver designResolver();

    Device getDevice();

    DownloadStatusRepository downloadStatusRepository();

    DssSessionHandler dssSessionHandler();

    GraphicsClipProvider graphicsClipProvider();

    HeroLoader heroLoader();

    default OkHttpClient httpClient() {
        return okHttpClient();
    }

    default OkHttpClient getOkHttpClient() {
        return okHttpClient();
    }

    ImageLoaderSettingsRepository imageLoaderSettingsRepository();

    LayoutRepository layoutRepository();

    LocationServiceFactory locationServiceFactory();

    Logger logger();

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

    NavigationRepository navigationRepository();

    NetworkTransparencyRepository networkTransparencyRepository();

    NotificationScheduler getNotificationScheduler();

    PersonalizationDate getPersonalizationDate();

    PlaybackAutoplayRepository playbackAutoplayRepository();

    PlaybackQualityRepository playbackQualityRepository();

    PrinoTiaListener getPrinoTiaListener();

    ProfileImageProvider profileImageProvider();

    ProfileRepository profileRepository();

    ProgressStore progressStore();

    PushSyncManager pushSyncManager();

    ReceiverQueue getReceiverQueue();

    RegionRepository regionRepository();

    IHub getSentryHub();

    SessionRepository sessionRepository();

    SettingsRepository settingsRepository();

    ShareInteractor shareInteractor();

    TelemetryKeyValueRepository telemetryKeyValueRepository();

    UserProfileRepository userProfileRepository();

    UserRepository userRepository();

    default UserRepository getUserRepository() {
        return userRepository();
    }

    ViewModelStoreOwner viewModelStoreOwner();

    ZoneProvider zoneProvider();
}
