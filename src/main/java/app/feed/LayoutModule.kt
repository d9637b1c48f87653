/*
 * Supplies Dagger bindings for the ZalraTia layout screen that hosts PrinoTia feed sections.
 * createZalraTiaConfig turns two flags into the configuration, and createLayoutDependencies
 * combines it with the section composable and repositories into ZalraTiaDependencies. FeedModule
 * later reads courierBridge and scrollToTopEvents from that bundle. createSectionComposable links
 * the two modules by building feed dependencies through FeedSession.SessionBuilder whenever a
 * section asks for them.
 */
package app.feed

import analytics.Analytics
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import courier.Courier
import dagger.Module
import dagger.Provides
import deeplink.DeepLinkFactory
import app.di.AppComponent
import app.di.AppComponent2
import app.di.AppSessionComponent
import app.di.SessionComponent
import app.zalratia.ZalraTiaDependencies
import app.zalratia.LayoutArguments
import app.zalratia.ViewDependencies
import io.reactivex.Observable
import entity.layout.view.ZalraTiaConfiguration
import entity.layout.view.SectionComposable
import messaging.PersonalizationMessaging
import app.personalization.BookmarkPersonalizationRepository
import app.personalization.DownloadPersonalizationRepository
import app.personalization.FetchContentRepository
import app.personalization.FollowPersonalizationRepository
import app.personalization.FollowingCountPersonalizationRepository
import app.personalization.InterestBasedRecommendationsPersonalizationRepository
import app.personalization.NavigationPersonalizationRepository
import app.personalization.PlaybackPersonalizationRepository
import app.personalization.ProgressPersonalizationRepository
import prism.PrismContentConfiguration
import app.home.layout.LayoutSectionFactory
import share.ShareApplicationData

/**
 * Like FeedModule, no provider here is scoped, so Dagger reruns a provider for each injection of
 * its type.
 */
@Module
@Suppress("TooManyFunctions")
class LayoutModule {
    /**
     * enabled is always true, and feedAutoScroll drives both showTitle and isSticky, so those two
     * always agree. feedAutoScroll false gives a non-sticky configuration without a title, and
     * true gives a sticky one with a title. playerReuse is passed through unchanged.
     */
    @Provides
    fun createZalraTiaConfig(
        playerReuse: Boolean,
        feedAutoScroll: Boolean
    ) = ZalraTiaConfiguration(
        enabled = true,
        playerReuse = playerReuse,
        showTitle = feedAutoScroll,
        isSticky = feedAutoScroll
    )

    /**
     * Repositories injected as parameters are passed straight through. zalraTiaRepository,
     * downloadSettingsRepository, serviceSourceProvider, identityRepository, settingsNavigator,
     * castViewInflater and breadCrumber are instead fetched from subcomponents when this provider
     * runs. personalizationMessageFunction wraps personalizationMessaging.message in a lambda, so
     * messaging runs only when the layout supplies an action and lifecycle, matching the provider
     * in FeedModule.createFeedViewModel. The scrollToTopEvents stream passed in here is the one
     * that FeedModule.provideScrollToTopEvents later maps into ScrollToTop values.
     */
    @Suppress("LongParameterList")
    @Provides
    fun createLayoutDependencies(
        application: Application,
        activity: AppCompatActivity,
        serviceSubcomponent: AppComponent2,
        telemetrySubcomponent: SessionComponent,
        shareApplicationData: ShareApplicationData,
        castSubcomponent: AppSessionComponent,
        deepLinkFactory: DeepLinkFactory,
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        personalizationMessaging: PersonalizationMessaging,
        fetchContentRepository: FetchContentRepository,
        bookmarkPersonalizationRepository: BookmarkPersonalizationRepository,
        followPersonalizationRepository: FollowPersonalizationRepository,
        progressPersonalizationRepository: ProgressPersonalizationRepository,
        downloadPersonalizationRepository: DownloadPersonalizationRepository,
        navigationPersonalizationRepository: NavigationPersonalizationRepository,
        playbackPersonalizationRepository: PlaybackPersonalizationRepository,
        followingCountPersonalizationRepository: FollowingCountPersonalizationRepository,
        interestBasedRecommendationsPersonalizationRepository: InterestBasedRecommendationsPersonalizationRepository,
        navigatorSubcomponent: AppComponent,
        courier: Courier,
        backStackMonitor: Analytics,
        scrollToTopEvents: Observable<Any>,
        layoutArguments: LayoutArguments,
        zalraTiaConfiguration: ZalraTiaConfiguration,
        viewDependencies: ViewDependencies,
        sectionComposable: SectionComposable
    ): ZalraTiaDependencies =
        ZalraTiaDependencies(
            application = application,
            activity = activity,
            lifecycleOwner = lifecycleOwner,
            viewModelStoreOwner = viewModelStoreOwner,
            arguments = layoutArguments,
            shareApplicationData = shareApplicationData,
            deepLinkFactory = deepLinkFactory,
            configuration = zalraTiaConfiguration,
            parentCourier = courier,
            breadCrumber = telemetrySubcomponent.appConfig(),
            repository = serviceSubcomponent.zalraTiaRepository(),
            sectionComposable = sectionComposable,
            bookmarkPersonalizationRepository = bookmarkPersonalizationRepository,
            followPersonalizationRepository = followPersonalizationRepository,
            progressPersonalizationRepository = progressPersonalizationRepository,
            downloadPersonalizationRepository = downloadPersonalizationRepository,
            navigationPersonalizationRepository = navigationPersonalizationRepository,
            playbackPersonalizationRepository = playbackPersonalizationRepository,
            followingCountPersonalizationRepository = followingCountPersonalizationRepository,
            interestBasedRecommendationsPersonalizationRepository = interestBasedRecommendationsPersonalizationRepository,
            fetchContentRepository = fetchContentRepository,
            downloadSettingsRepository = serviceSubcomponent.downloadSettingsRepository(),
            serviceSourceProvider = serviceSubcomponent.serviceSourceProvider(),
            identityRepository = serviceSubcomponent.identityRepository(),
            personalizationMessageFunction = { componentAction, personalizationLifecycle ->
                personalizationMessaging.message(
                    componentAction,
                    personalizationLifecycle
                )
            },
            settingsNavigator = navigatorSubcomponent.settingsNavigator,
            castViewInflater = castSubcomponent.castViewInflater(),
            backStackMonitor = backStackMonitor,
            viewDependencies = viewDependencies,
            scrollToTopEvents = scrollToTopEvents
        )

    @Provides
    fun provideLayoutArguments(
        layoutArguments: LayoutArguments
    ): LayoutArguments =
        layoutArguments

    /**
     * Section creation is deferred: the createDependencies lambda runs only when
     * LayoutSectionFactory calls it. Each call passes the feed arguments, ViewModelStoreOwner and
     * Lifecycle it is given to the session builder's build and keeps only the dependencies of the
     * result. layoutArguments and defaultPrismContentConfiguration, by contrast, are fixed when
     * this provider runs.
     */
    @Suppress("LongParameterList")
    @Provides
    fun createSectionComposable(
        layoutArguments: LayoutArguments,
        prinoTiaDependenciesFactory: FeedSession.SessionBuilder,
        defaultPrismContentConfiguration: PrismContentConfiguration,
    ): SectionComposable =
        LayoutSectionFactory.createSectionComposable(
            layoutArguments = layoutArguments,
            defaultPrismContentConfiguration = defaultPrismContentConfiguration,
            createDependencies = { feedArguments, viewModelStoreOwner, lifecycle ->
                prinoTiaDependenciesFactory
                    .build(feedArguments, viewModelStoreOwner, lifecycle)
                    .dependencies
            }
        )
}
