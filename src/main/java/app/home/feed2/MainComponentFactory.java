/*
 * Assembles a ZalraTiaDependencies from the layout module and twenty-six separately provided
 * inputs. The constructor and create only keep the providers. get() reads each provider once, in
 * declaration order, and passes the values by position through the static
 * createZalraTiaDependencies to the module's provideZalraTiaDependencies. A null result is
 * rejected before it is returned. Some inputs have the same types that sibling factories here
 * supply, namely ViewDependencies from ViewModelFactory and SectionComposable from
 * ListenerFactory. Nothing is cached, so every get() asks the module for a new object.
 */
package app.home.feed2;

import homefeed.HomeFeedLayoutDependenciesModule;
import analytics.Analytics;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import courier.Courier;

import dagger.internal.Provider;

import deeplink.DeepLinkFactory;

import app.di.AppComponent2;
import app.di.TelemetrySubcomponent;

import app.zalratia.ZalraTiaDependencies;
import app.zalratia.LayoutArguments;
import app.zalratia.ViewDependencies;

import io.reactivex.Observable;

import java.util.Set;

import entity.layout.view.ZalraTiaConfiguration;
import entity.layout.view.SectionComposable;

import messaging.PersonalizationMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.personalization.BookmarkPersonalizationRepository;
import app.personalization.DownloadPersonalizationRepository;
import app.personalization.FetchContentRepository;
import app.personalization.FollowPersonalizationRepository;
import app.personalization.FollowingCountPersonalizationRepository;
import app.personalization.InterestBasedRecommendationsPersonalizationRepository;
import app.personalization.NavigationPersonalizationRepository;
import app.personalization.PlaybackPersonalizationRepository;
import app.personalization.ProgressPersonalizationRepository;

import share.ShareApplicationData;

/**
 * Provider for ZalraTiaDependencies. It gathers twenty-six inputs plus the module and forwards
 * them all to provideZalraTiaDependencies.
 */
public final class MainComponentFactory implements Factory {

    /**
     * The layout module is held directly rather than through a provider, so every get() calls the
     * same module instance.
     */
    public final HomeFeedLayoutDependenciesModule module;
    /**
     * Application and AppCompatActivity are requested separately and become the module's first two
     * arguments.
     */
    public final Provider<Application> application;
    public final Provider<AppCompatActivity> activity;
    public final Provider<AppComponent2> appComponent;
    public final Provider<TelemetrySubcomponent> telemetry;
    /**
     * From here on, field names do not describe their types: adapterProvider holds
     * ShareApplicationData and sessionProvider holds DeepLinkFactory. Match fields by type, not by
     * name, when editing.
     */
    public final Provider<ShareApplicationData> adapterProvider;
    public final Provider<DeepLinkFactory> sessionProvider;
    /**
     * AppCompatActivity is itself a ViewModelStoreOwner and a LifecycleOwner, so passing the
     * activity into one of these two slots would still compile. Keep each value in its own
     * position.
     */
    public final Provider<ViewModelStoreOwner> viewModelOwner;
    public final Provider<LifecycleOwner> lifecycleOwner;
    /**
     * storageService holds the PersonalizationMessaging. The nine fields after it,
     * coordinatorService through cacheService, each hold one personalization repository, in the
     * order the module's parameter list expects.
     */
    public final Provider<PersonalizationMessaging> storageService;
    public final Provider<FetchContentRepository> coordinatorService;
    public final Provider<BookmarkPersonalizationRepository> eventBus;
    public final Provider<FollowPersonalizationRepository> navigatorService;
    public final Provider<ProgressPersonalizationRepository> routerService;
    public final Provider<DownloadPersonalizationRepository> authService;
    public final Provider<NavigationPersonalizationRepository> loaderService;
    public final Provider<PlaybackPersonalizationRepository> settingsService;
    public final Provider<FollowingCountPersonalizationRepository> storeService;
    public final Provider<InterestBasedRecommendationsPersonalizationRepository> cacheService;
    /**
     * logService holds a Courier and analyticsService an Analytics. Both go to the module right
     * after the nine repositories.
     */
    public final Provider<Courier> logService;
    public final Provider<Analytics> analyticsService;
    /**
     * repository holds LayoutArguments, networkService a ZalraTiaConfiguration, clockService a
     * ViewDependencies and dispatcher a SectionComposable, again regardless of their names.
     */
    public final Provider<LayoutArguments> repository;
    public final Provider<ZalraTiaConfiguration> networkService;
    public final Provider<ViewDependencies> clockService;
    public final Provider<SectionComposable> dispatcher;
    /**
     * streamSource and extraSet are always the last two positions, in the fields, the constructor,
     * create, both static and module calls, and get().
     */
    public final Provider<Observable> streamSource;
    public final Provider<Set> extraSet;

    /**
     * Stores the providers without calling any of them, so no input is resolved until get() runs.
     */
    public MainComponentFactory(HomeFeedLayoutDependenciesModule module, Provider<Application> application,
            Provider<AppCompatActivity> activity, 
            Provider<AppComponent2> appComponent,
            Provider<TelemetrySubcomponent> telemetry, 
            Provider<ShareApplicationData> adapterProvider,
            Provider<DeepLinkFactory> sessionProvider,
            Provider<ViewModelStoreOwner> viewModelOwner, 
            Provider<LifecycleOwner> lifecycleOwner,
            Provider<PersonalizationMessaging> storageService, 
            Provider<FetchContentRepository> coordinatorService,
            Provider<BookmarkPersonalizationRepository> eventBus, 
            Provider<FollowPersonalizationRepository> navigatorService,
            Provider<ProgressPersonalizationRepository> routerService,
            Provider<DownloadPersonalizationRepository> authService,
            Provider<NavigationPersonalizationRepository> loaderService,
            Provider<PlaybackPersonalizationRepository> settingsService,
            Provider<FollowingCountPersonalizationRepository> storeService,
            Provider<InterestBasedRecommendationsPersonalizationRepository> cacheService,
            Provider<Courier> logService, 
            Provider<Analytics> analyticsService,
            Provider<LayoutArguments> repository,
            Provider<ZalraTiaConfiguration> networkService,
            Provider<ViewDependencies> clockService,
            Provider<SectionComposable> dispatcher,
            Provider<Observable> streamSource,
            Provider<Set> extraSet) {
        this.module = module;
        this.application = application;
        this.activity = activity;
        this.appComponent = appComponent;
        this.telemetry = telemetry;
        this.adapterProvider = adapterProvider;
        this.sessionProvider = sessionProvider;
        this.viewModelOwner = viewModelOwner;
        this.lifecycleOwner = lifecycleOwner;
        this.storageService = storageService;
        this.coordinatorService = coordinatorService;
        this.eventBus = eventBus;
        this.navigatorService = navigatorService;
        this.routerService = routerService;
        this.authService = authService;
        this.loaderService = loaderService;
        this.settingsService = settingsService;
        this.storeService = storeService;
        this.cacheService = cacheService;
        this.logService = logService;
        this.analyticsService = analyticsService;
        this.repository = repository;
        this.networkService = networkService;
        this.clockService = clockService;
        this.dispatcher = dispatcher;
        this.streamSource = streamSource;
        this.extraSet = extraSet;
    }

    /**
     * Does the same as the constructor and adds no checks. A null provider is accepted here and
     * only fails with NullPointerException when get() dereferences it.
     */
    public static MainComponentFactory create(HomeFeedLayoutDependenciesModule module,
            Provider<Application> application,
            Provider<AppCompatActivity> activity, 
            Provider<AppComponent2> appComponent,
            Provider<TelemetrySubcomponent> telemetry, 
            Provider<ShareApplicationData> adapterProvider,
            Provider<DeepLinkFactory> sessionProvider,
            Provider<ViewModelStoreOwner> viewModelOwner, 
            Provider<LifecycleOwner> lifecycleOwner,
            Provider<PersonalizationMessaging> storageService, 
            Provider<FetchContentRepository> coordinatorService,
            Provider<BookmarkPersonalizationRepository> eventBus, 
            Provider<FollowPersonalizationRepository> navigatorService,
            Provider<ProgressPersonalizationRepository> routerService,
            Provider<DownloadPersonalizationRepository> authService,
            Provider<NavigationPersonalizationRepository> loaderService,
            Provider<PlaybackPersonalizationRepository> settingsService,
            Provider<FollowingCountPersonalizationRepository> storeService,
            Provider<InterestBasedRecommendationsPersonalizationRepository> cacheService,
            Provider<Courier> logService, 
            Provider<Analytics> analyticsService,
            Provider<LayoutArguments> repository,
            Provider<ZalraTiaConfiguration> networkService,
            Provider<ViewDependencies> clockService,
            Provider<SectionComposable> dispatcher,
            Provider<Observable> streamSource,
            Provider<Set> extraSet) {
        // Argument order must match the constructor exactly. Because every provider has a
        // different type parameter, a swap here is caught by the compiler.
        return new MainComponentFactory(module, application, activity, appComponent, telemetry,
                adapterProvider, sessionProvider, viewModelOwner, lifecycleOwner, storageService,
                coordinatorService, eventBus, navigatorService, routerService, authService,
                loaderService, settingsService, storeService, cacheService, logService,
                analyticsService, repository, networkService, clockService, dispatcher,
                streamSource, extraSet);
    }

    /**
     * Forwards every argument by position. The order here, in get() and in
     * provideZalraTiaDependencies must stay aligned. The raw Observable and Set would accept any
     * Observable or Set without a compiler check.
     */
    public static ZalraTiaDependencies createZalraTiaDependencies(HomeFeedLayoutDependenciesModule module,
            Application application, AppCompatActivity activity, AppComponent2 appComponent, 
            TelemetrySubcomponent telemetry,
            ShareApplicationData adapterProvider, DeepLinkFactory sessionProvider,
            ViewModelStoreOwner viewModelOwner, LifecycleOwner lifecycleOwner,
            PersonalizationMessaging storageService, FetchContentRepository coordinatorService,
            BookmarkPersonalizationRepository eventBus,
            FollowPersonalizationRepository navigatorService, 
            ProgressPersonalizationRepository routerService,
            DownloadPersonalizationRepository authService, 
            NavigationPersonalizationRepository loaderService,
            PlaybackPersonalizationRepository settingsService, 
            FollowingCountPersonalizationRepository storeService,
            InterestBasedRecommendationsPersonalizationRepository cacheService, 
            Courier logService,
            Analytics analyticsService, LayoutArguments repository,
            ZalraTiaConfiguration networkService, ViewDependencies clockService,
            SectionComposable dispatcher,
            Observable streamSource, Set extraSet) {
        // The module receives twenty-six values and not the module itself. A value of the wrong
        // kind in a slot whose type it also satisfies, such as the activity in the lifecycleOwner
        // position, would still reach the module unnoticed.
        ZalraTiaDependencies dependencies = module.provideZalraTiaDependencies(application, 
                activity, appComponent, telemetry, adapterProvider, sessionProvider, viewModelOwner,
                lifecycleOwner, storageService, coordinatorService, eventBus, navigatorService,
                routerService, authService, loaderService, settingsService, storeService, 
                cacheService, logService, analyticsService, repository, networkService, 
                clockService, dispatcher, streamSource, extraSet);
        // A null from the module becomes a NullPointerException here, so callers of get() never
        // see null. No cast is needed because the generic return type matches the declared one.
        return Preconditions.checkNotNullFromProvides(dependencies);
    }

    /**
     * Each call resolves every input afresh and builds a new ZalraTiaDependencies. Whether the
     * inputs themselves are reused depends only on their providers.
     */
    @Override
    public ZalraTiaDependencies get() {
        // The module is copied into a local variable; unlike the other inputs it comes from no
        // provider, so it is the same object on every call.
        HomeFeedLayoutDependenciesModule module = this.module;
        // Each provider is read exactly once per call, in declaration order. If one throws, the
        // providers after it are not read and nothing is built.
        Application application = this.application.get();
        AppCompatActivity activity = this.activity.get();
        AppComponent2 appComponent = this.appComponent.get();
        TelemetrySubcomponent telemetry = this.telemetry.get();
        ShareApplicationData adapterProvider = this.adapterProvider.get();
        DeepLinkFactory sessionProvider = this.sessionProvider.get();
        ViewModelStoreOwner viewModelOwner = this.viewModelOwner.get();
        LifecycleOwner lifecycleOwner = this.lifecycleOwner.get();
        PersonalizationMessaging storageService = this.storageService.get();
        FetchContentRepository coordinatorService = this.coordinatorService.get();
        BookmarkPersonalizationRepository eventBus = this.eventBus.get();
        FollowPersonalizationRepository navigatorService = this.navigatorService.get();
        ProgressPersonalizationRepository routerService = this.routerService.get();
        DownloadPersonalizationRepository authService = this.authService.get();
        NavigationPersonalizationRepository loaderService = this.loaderService.get();
        PlaybackPersonalizationRepository settingsService = this.settingsService.get();
        FollowingCountPersonalizationRepository storeService = this.storeService.get();
        InterestBasedRecommendationsPersonalizationRepository cacheService = this.cacheService.get();
        Courier logService = this.logService.get();
        Analytics analyticsService = this.analyticsService.get();
        LayoutArguments repository = this.repository.get();
        ZalraTiaConfiguration networkService = this.networkService.get();
        ViewDependencies clockService = this.clockService.get();
        SectionComposable dispatcher = this.dispatcher.get();
        Observable streamSource = this.streamSource.get();
        Set extraSet = this.extraSet.get();
        // Hands the resolved values to the static method, which can also be called directly with
        // values already in hand.
        return MainComponentFactory.createZalraTiaDependencies(module, application, activity, 
                appComponent, telemetry, adapterProvider, sessionProvider, viewModelOwner, 
                lifecycleOwner, storageService, coordinatorService, eventBus, navigatorService,
                routerService, authService, loaderService, settingsService, storeService, 
                cacheService, logService, analyticsService, repository, networkService, 
                clockService, dispatcher, streamSource, extraSet);
    }
}
