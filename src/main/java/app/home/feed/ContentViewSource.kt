/*
 * Builds the parts of one home section's layout and assembles them into a ZalraTiaDependencies.
 * Most providers pass straight through to a single HomeModule, while createConfig makes a new
 * HomeFeedLayoutDependenciesModule on each enabled call. createDependencies takes what those
 * providers return as parameters, together with the fetch-content, follow, following-count and
 * interest-based repositories that no method here makes, and maps them one to one onto
 * ZalraTiaDependencies, with the fragment as the view-model store owner. It reads the other
 * services from the subcomponents: the breadcrumber from the session component's auth, the cast
 * controller from the app session component, and the layout repository, download settings, event
 * bus, service source provider and identity repository from the app component.
 */
package app.home.feed

import analytics.Analytics
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.di.AppComponent2
import app.di.AppSessionComponent
import app.di.ComponentFactoryHolder
import app.di.SessionComponent
import app.mvi.MviCycleOptions
import app.personalization.BookmarkPersonalizationRepository
import app.personalization.DownloadPersonalizationRepository
import app.personalization.FetchContentRepository
import app.personalization.FollowPersonalizationRepository
import app.personalization.FollowingCountPersonalizationRepository
import app.personalization.InterestBasedRecommendationsPersonalizationRepository
import app.personalization.NavigationPersonalizationRepository
import app.personalization.PlaybackPersonalizationRepository
import app.personalization.ProgressPersonalizationRepository
import app.zalratia.LayoutArguments
import app.zalratia.ViewDependencies
import app.zalratia.ZalraTiaDependencies
import courier.Courier
import deeplink.DeepLinkFactory
import entity.layout.view.SectionComposable
import entity.layout.view.ZalraTiaConfiguration
import feature.HomeModule
import helpers.IntegerHelper
import helpers.StringHelper
import homefeed.HomeFeedLayoutDependenciesModule
import io.reactivex.Observable
import layout.Theme
import ma0.BaseFragment
import messaging.PersonalizationMessaging
import share.ShareApplicationData

/**
 * The home feed's layout module as its factories in this package call it: one home section's
 * layout in a fragment. The section's repositories, messages, configuration and section composable
 * are the home section's (feature.HomeModule); the theme's tab row spacing is the home feed
 * layout's (HomeFeedLayoutDependenciesModule).
 */
class ContentViewSource {

    /**
     * Each ContentViewSource has its own HomeModule. The eight repository, messaging,
     * section-composable and configuration methods all delegate to this one instance; createConfig
     * and createDependencies don't use it.
     */
    private val homeModule = HomeModule()

    /**
     * Comes from HomeModule's entity-repository provider and is returned as the bookmark
     * personalization repository, the type of createDependencies'
     * bookmarkPersonalizationRepository parameter.
     */
    fun bookmarkRepository(): BookmarkPersonalizationRepository = homeModule.provideEntityRepository()

    /**
     * Like the other repository providers here, it keeps no reference to what HomeModule returns,
     * so each call asks the module again.
     */
    fun navigationRepository(): NavigationPersonalizationRepository = homeModule.provideNavigationRepository()

    /**
     * This is the personalization download repository; the downloadSettingsRepository in
     * ZalraTiaDependencies comes from the app component, not from here.
     */
    fun downloadRepository(): DownloadPersonalizationRepository = homeModule.provideDownloadRepository()

    fun progressRepository(): ProgressPersonalizationRepository = homeModule.provideProgressRepository()

    /**
     * Playback personalization only; the castController that createDependencies adds comes from
     * the app session component instead.
     */
    fun playbackRepository(): PlaybackPersonalizationRepository = homeModule.providePlaybackRepository()

    /** The home tab rows' spacing on the theme when [enabled]; otherwise the theme unchanged. */
    fun createConfig(theme: Theme, enabled: Boolean): Theme =
        if (enabled) HomeFeedLayoutDependenciesModule().provideTheme(theme) else theme

    /**
     * The result isn't stored; createDependencies reaches its messaging only through a lambda that
     * forwards each action and lifecycle pair to message.
     */
    fun createMessaging(stringHelper: StringHelper): PersonalizationMessaging =
        homeModule.providePersonalizationMessaging(stringHelper)

    /**
     * Its four arguments go to HomeModule unchanged; layoutArguments and viewDependencies are also
     * createDependencies parameters, where they become ZalraTiaDependencies' arguments and
     * viewDependencies.
     */
    fun createSectionComposable(
        componentFactoryHolder: ComponentFactoryHolder,
        layoutArguments: LayoutArguments,
        viewDependencies: ViewDependencies,
        integerHelper: IntegerHelper,
    ): SectionComposable =
        homeModule.createSectionComposable(componentFactoryHolder, layoutArguments, viewDependencies, integerHelper)

    /** [isTablet] drops the sections' backgrounds. */
    fun createZalraTiaConfiguration(isTablet: Boolean): ZalraTiaConfiguration =
        homeModule.provideZalraTiaConfiguration(isTablet)

    /**
     * The layout's view models live in the fragment. [renderOnSuspendedState] keeps the layout
     * rendering while the fragment is stopped.
     */
    fun createDependencies(
        application: Application,
        activity: AppCompatActivity,
        fragment: BaseFragment,
        serviceSubcomponent: AppComponent2,
        telemetrySubcomponent: SessionComponent,
        castSubcomponent: AppSessionComponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        renderOnSuspendedState: Boolean,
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
        courier: Courier,
        backStackMonitor: Analytics,
        scrollToTopEvents: Observable<out Any>,
        layoutArguments: LayoutArguments,
        zalraTiaConfiguration: ZalraTiaConfiguration,
        viewDependencies: ViewDependencies,
        sectionComposable: SectionComposable,
    ): ZalraTiaDependencies = ZalraTiaDependencies(
        application = application,
        activity = activity,
        viewModelStoreOwner = fragment,
        arguments = layoutArguments,
        cycleOptions = MviCycleOptions(renderOnSuspendedState = renderOnSuspendedState),
        shareApplicationData = shareApplicationData,
        deepLinkFactory = deepLinkFactory,
        configuration = zalraTiaConfiguration,
        parentCourier = courier,
        breadCrumber = telemetrySubcomponent.auth,
        repository = serviceSubcomponent.zalraTiaRepository,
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
        systemEventRelay = serviceSubcomponent.eventBus(),
        serviceSourceProvider = serviceSubcomponent.serviceSourceProvider(),
        identityRepository = serviceSubcomponent.identityRepository(),
        personalizationMessageFunction = { action, lifecycle -> personalizationMessaging.message(action, lifecycle) },
        castController = castSubcomponent.castController,
        backStackMonitor = backStackMonitor,
        viewDependencies = viewDependencies,
        scrollToTopEvents = scrollToTopEvents,
    )
}
