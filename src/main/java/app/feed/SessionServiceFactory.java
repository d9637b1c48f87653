/*
 * Dagger factory that assembles ZalraTiaDependencies for the layout module from an application, an
 * activity, DI components, share data, a deep-link factory, lifecycle and view-model owners,
 * messaging, nine personalization repositories, a courier, analytics, an Observable and three
 * layout values. The constructor and create store providers by position, get reads them in field
 * order, and provideService forwards everything to createLayoutDependencies. Three of the inputs
 * have the same types that SessionConfigFactory, FlagsFactory and TrackerFactory produce:
 * LayoutArguments, ZalraTiaConfiguration and SectionComposable.
 */
package app.feed;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import analytics.Analytics;

import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.AppSessionComponent;
import app.di.SessionComponent;
import app.zalratia.ZalraTiaDependencies;
import app.zalratia.LayoutArguments;
import app.zalratia.ViewDependencies;
import app.personalization.BookmarkPersonalizationRepository;
import app.personalization.DownloadPersonalizationRepository;
import app.personalization.FetchContentRepository;
import app.personalization.FollowPersonalizationRepository;
import app.personalization.FollowingCountPersonalizationRepository;
import app.personalization.InterestBasedRecommendationsPersonalizationRepository;
import app.personalization.NavigationPersonalizationRepository;
import app.personalization.PlaybackPersonalizationRepository;
import app.personalization.ProgressPersonalizationRepository;

import courier.Courier;

import dagger.internal.Provider;

import deeplink.DeepLinkFactory;

import entity.layout.view.ZalraTiaConfiguration;
import entity.layout.view.SectionComposable;

import io.reactivex.Observable;

import messaging.PersonalizationMessaging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import share.ShareApplicationData;

/**
 * Builds ZalraTiaDependencies by reading one value from each of 27 providers and passing them,
 * by position, to createLayoutDependencies.
 */
@SuppressWarnings("unchecked")
public final class SessionServiceFactory implements Factory {
    /**
     * Yields the Application, which is the first argument after the module.
     */
    public final Provider applicationProvider;
    /**
     * Yields the AppCompatActivity.
     */
    public final Provider activityProvider;
    /**
     * Despite its name, this yields the AppComponent2, which provideService calls appComponent.
     */
    public final Provider sessionScopeProvider;
    /**
     * Yields the SessionComponent, which provideService calls cache.
     */
    public final Provider cacheProvider;
    /**
     * Yields the ShareApplicationData, which provideService calls adapter.
     */
    public final Provider adapterProvider;
    /**
     * Yields the AppSessionComponent, which provideService calls timer.
     */
    public final Provider timerProvider;
    /**
     * Yields the DeepLinkFactory, which provideService calls config.
     */
    public final Provider configProvider;
    /**
     * Yields the LifecycleOwner; this is the owner object, not a Lifecycle as in LifecycleFactory.
     */
    public final Provider lifecycleOwnerProvider;
    /**
     * Yields the ViewModelStoreOwner, which has the same type ViewModelStoreFactory returns.
     */
    public final Provider storeOwnerProvider;
    /**
     * Despite its name, this yields the PersonalizationMessaging.
     */
    public final Provider viewProvider;
    /**
     * Yields the FetchContentRepository, the first of the repository slots.
     */
    public final Provider settingsProvider;
    /**
     * Yields the BookmarkPersonalizationRepository.
     */
    public final Provider eventProvider;
    /**
     * Yields the FollowPersonalizationRepository.
     */
    public final Provider dispatcherProvider;
    /**
     * Yields the ProgressPersonalizationRepository.
     */
    public final Provider loggerProvider;
    /**
     * Yields the DownloadPersonalizationRepository.
     */
    public final Provider clockProvider;
    /**
     * Yields the NavigationPersonalizationRepository.
     */
    public final Provider storageProvider;
    /**
     * Yields the PlaybackPersonalizationRepository.
     */
    public final Provider stateProvider;
    /**
     * Yields the FollowingCountPersonalizationRepository.
     */
    public final Provider networkProvider;
    /**
     * Yields the InterestBasedRecommendationsPersonalizationRepository, the last repository slot.
     */
    public final Provider resolverProvider;
    /**
     * Yields app.di.AppComponent, which provideService calls appComponent2; it is a separate type
     * from the AppComponent2 in the third slot.
     */
    public final Provider validatorProvider;
    /**
     * Yields the Courier.
     */
    public final Provider hostProvider;
    /**
     * Yields the Analytics instance.
     */
    public final Provider configuratorProvider;
    /**
     * Yields the raw Observable, passed untyped to the module.
     */
    public final Provider streamProvider;
    /**
     * Despite its name, this yields the LayoutArguments, the type SessionConfigFactory returns.
     */
    public final Provider repositoryProvider;
    /**
     * Yields the ZalraTiaConfiguration, the type FlagsFactory builds from its two flags.
     */
    public final Provider mapperProvider;
    /**
     * Yields the ViewDependencies.
     */
    public final Provider flagsProvider;
    /**
     * Yields the SectionComposable, the type TrackerFactory returns; it is the final argument.
     */
    public final Provider extrasProvider;
    /**
     * Layout module whose createLayoutDependencies receives every value read in get.
     */
    public final LayoutModule module;

    /**
     * Providers are matched by position only: provider n is stored in the nth field declared
     * above, and get casts each field to a fixed type. Every parameter is a raw Provider, so
     * passing two providers in swapped order compiles and fails only when get casts.
     */
    public SessionServiceFactory(LayoutModule layoutModule,
                                         Provider provider,
                                         Provider provider2,
                                         Provider provider3,
                                         Provider provider4,
                                         Provider provider5,
                                         Provider provider6,
                                         Provider provider7,
                                         Provider provider8,
                                         Provider provider9,
                                         Provider provider10,
                                         Provider provider11,
                                         Provider provider12,
                                         Provider provider13,
                                         Provider provider14,
                                         Provider provider15,
                                         Provider provider16,
                                         Provider provider17,
                                         Provider provider18,
                                         Provider provider19,
                                         Provider provider20,
                                         Provider provider21,
                                         Provider provider22,
                                         Provider provider23,
                                         Provider provider24,
                                         Provider provider25,
                                         Provider provider26,
                                         Provider provider27) {
        // Assignments follow the parameter order one to one, from provider to provider27.
        this.module = layoutModule;
        this.applicationProvider = provider;
        this.activityProvider = provider2;
        this.sessionScopeProvider = provider3;
        this.cacheProvider = provider4;
        this.adapterProvider = provider5;
        this.timerProvider = provider6;
        this.configProvider = provider7;
        this.lifecycleOwnerProvider = provider8;
        this.storeOwnerProvider = provider9;
        this.viewProvider = provider10;
        this.settingsProvider = provider11;
        this.eventProvider = provider12;
        this.dispatcherProvider = provider13;
        this.loggerProvider = provider14;
        this.clockProvider = provider15;
        this.storageProvider = provider16;
        this.stateProvider = provider17;
        this.networkProvider = provider18;
        this.resolverProvider = provider19;
        this.validatorProvider = provider20;
        this.hostProvider = provider21;
        this.configuratorProvider = provider22;
        this.streamProvider = provider23;
        this.repositoryProvider = provider24;
        this.mapperProvider = provider25;
        this.flagsProvider = provider26;
        this.extrasProvider = provider27;
    }

    /**
     * Static entry point that only forwards the module and all 27 providers, in the same order, to
     * the constructor.
     */
    public static SessionServiceFactory create(LayoutModule layoutModule,
                                                       Provider provider,
                                                       Provider provider2,
                                                       Provider provider3,
                                                       Provider provider4,
                                                       Provider provider5,
                                                       Provider provider6,
                                                       Provider provider7,
                                                       Provider provider8,
                                                       Provider provider9,
                                                       Provider provider10,
                                                       Provider provider11,
                                                       Provider provider12,
                                                       Provider provider13,
                                                       Provider provider14,
                                                       Provider provider15,
                                                       Provider provider16,
                                                       Provider provider17,
                                                       Provider provider18,
                                                       Provider provider19,
                                                       Provider provider20,
                                                       Provider provider21,
                                                       Provider provider22,
                                                       Provider provider23,
                                                       Provider provider24,
                                                       Provider provider25,
                                                       Provider provider26,
                                                       Provider provider27) {
        // The argument order here must match the constructor's, because a raw Provider in the
        // wrong slot would still compile.
        return new SessionServiceFactory(layoutModule, provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11, provider12, provider13, provider14, provider15, provider16, provider17, provider18, provider19, provider20, provider21, provider22, provider23, provider24, provider25, provider26, provider27);
    }

    /**
     * Takes the 27 resolved values directly, so callers that already hold them can skip the
     * providers.
     */
    public static ZalraTiaDependencies provideService(LayoutModule layoutModule,
                                                                              Application application,
                                                                              AppCompatActivity appCompatActivity,
                                                                              AppComponent2 appComponent,
                                                                              SessionComponent cache,
                                                                              ShareApplicationData adapter,
                                                                              AppSessionComponent timer,
                                                                              DeepLinkFactory config,
                                                                              LifecycleOwner lifecycleOwner,
                                                                              ViewModelStoreOwner viewModelStoreOwner,
                                                                              PersonalizationMessaging personalizationMessaging,
                                                                              FetchContentRepository fetchContentRepository,
                                                                              BookmarkPersonalizationRepository bookmarkPersonalizationRepository,
                                                                              FollowPersonalizationRepository followPersonalizationRepository,
                                                                              ProgressPersonalizationRepository progressPersonalizationRepository,
                                                                              DownloadPersonalizationRepository downloadPersonalizationRepository,
                                                                              NavigationPersonalizationRepository navigationPersonalizationRepository,
                                                                              PlaybackPersonalizationRepository playbackPersonalizationRepository,
                                                                              FollowingCountPersonalizationRepository followingCountPersonalizationRepository,
                                                                              InterestBasedRecommendationsPersonalizationRepository interestBasedRecommendationsPersonalizationRepository,
                                                                              AppComponent appComponent2,
                                                                              Courier courier,
                                                                              Analytics analytics,
                                                                              Observable observable,
                                                                              LayoutArguments layoutArguments,
                                                                              ZalraTiaConfiguration zalraTiaConfiguration,
                                                                              ViewDependencies viewDependencies,
                                                                              SectionComposable sectionComposable) {
        // The 27 values go to createLayoutDependencies in the same order as they arrive. If the
        // module returns null, checkNotNullFromProvides throws, so the factory never hands out a
        // null ZalraTiaDependencies.
        return (ZalraTiaDependencies) Preconditions.checkNotNullFromProvides(layoutModule.createLayoutDependencies(application, appCompatActivity, appComponent, cache, adapter, timer, config, lifecycleOwner, viewModelStoreOwner, personalizationMessaging, fetchContentRepository, bookmarkPersonalizationRepository, followPersonalizationRepository, progressPersonalizationRepository, downloadPersonalizationRepository, navigationPersonalizationRepository, playbackPersonalizationRepository, followingCountPersonalizationRepository, interestBasedRecommendationsPersonalizationRepository, appComponent2, courier, analytics, observable, layoutArguments, zalraTiaConfiguration, viewDependencies, sectionComposable));
    }

    /**
     * Every call reads all 27 providers again; it does not cache the result.
     */
    @Override
    public ZalraTiaDependencies get() {
        // Java evaluates the arguments left to right, so the providers are read in field order. If
        // one returns a value of the wrong type, its cast throws ClassCastException, the later
        // providers are never read and the module is not called.
        return provideService(module,
                (Application) applicationProvider.get(),
                (AppCompatActivity) activityProvider.get(),
                (AppComponent2) sessionScopeProvider.get(),
                (SessionComponent) cacheProvider.get(),
                (ShareApplicationData) adapterProvider.get(),
                (AppSessionComponent) timerProvider.get(),
                (DeepLinkFactory) configProvider.get(),
                (LifecycleOwner) lifecycleOwnerProvider.get(),
                (ViewModelStoreOwner) storeOwnerProvider.get(),
                (PersonalizationMessaging) viewProvider.get(),
                (FetchContentRepository) settingsProvider.get(),
                (BookmarkPersonalizationRepository) eventProvider.get(),
                (FollowPersonalizationRepository) dispatcherProvider.get(),
                (ProgressPersonalizationRepository) loggerProvider.get(),
                (DownloadPersonalizationRepository) clockProvider.get(),
                (NavigationPersonalizationRepository) storageProvider.get(),
                (PlaybackPersonalizationRepository) stateProvider.get(),
                (FollowingCountPersonalizationRepository) networkProvider.get(),
                (InterestBasedRecommendationsPersonalizationRepository) resolverProvider.get(),
                (AppComponent) validatorProvider.get(),
                (Courier) hostProvider.get(),
                (Analytics) configuratorProvider.get(),
                (Observable)streamProvider.get(),
                (LayoutArguments) repositoryProvider.get(),
                (ZalraTiaConfiguration) mapperProvider.get(),
                (ViewDependencies) flagsProvider.get(),
                (SectionComposable) extrasProvider.get());
    }
}
