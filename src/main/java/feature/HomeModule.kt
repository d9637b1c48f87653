/*
 * Supplies the pieces a home layout screen needs and joins them into one ZalraTiaDependencies
 * bundle. The fragment's arguments are parsed once by getLayoutArguments, and that parsed value
 * drives three things: the title filter in observeHomeData, the focused component in
 * createSectionComposable, and the bundle built by createHomeModel. provideViewDependencies feeds
 * both createSectionComposable and createHomeModel, and provideZalraTiaConfiguration feeds
 * createHomeModel, so those must be built before the final bundle. The personalization providers
 * hand back fresh default or no-op repositories. Two of them, the content fetcher and the progress
 * repository, are defined here and return empty streams.
 */
package feature

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.theme.ApplicationTheme
import theme.CustomTheme
import app.cards2.ComponentData
import app.content.Content2.ContentReference
import deeplink.DeepLinkFactory
import app.di.AppComponent
import app.di.AppComponent2
import app.di.AppSessionComponent
import app.di.ComponentFactoryHolder
import app.di.SessionComponent
import app.zalratia.ArgumentsParser
import app.zalratia.ZalraTiaDependencies
import app.zalratia.LayoutArguments
import app.zalratia.ViewDependencies
import helpers.IntegerHelper
import helpers.StringHelper
import app.di3.HomeSubcomponent
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import localization.LocalizedStrings
import messaging.PersonalizationMessaging
import analytics.Analytics
import app.personalization.BookmarkPersonalizationRepository
import app.personalization.EmptyBookmarkPersonalizationRepository as DefaultBookmarkPersonalizationRepository
import app.personalization.EmptyDownloadPersonalizationRepository as DefaultDownloadPersonalizationRepository
import app.personalization.EmptyFollowPersonalizationRepository as DefaultFollowPersonalizationRepository
import app.personalization.EmptyFollowingCountPersonalizationRepository as DefaultFollowingCountPersonalizationRepository
import app.personalization.DownloadPersonalizationRepository
import app.personalization.EmptyNavigationRepository
import app.personalization.EmptyPlaybackRepository
import app.personalization.FetchContentRepository
import app.personalization.FollowPersonalizationRepository
import app.personalization.FollowingCountPersonalizationRepository
import app.personalization.InterestBasedRecommendationsPersonalizationRepository
import personalization.MediaProgressEntry
import app.personalization.NavigationPersonalizationRepository
import app.personalization.PlaceholderPersonalization
import app.personalization.PlaybackPersonalizationRepository
import personalization.PlaybackProgressEvent
import app.personalization.ProgressPersonalizationRepository
import resources.R
import rxutils.noOpCompletable
import rxutils.noOpMaybe
import entity.layout.view.ZalraTiaConfiguration
import entity.layout.view.EntitySectionLayout
import sectionlayout.ScrollToTopEvent
import entity.layout.view.SectionComposable
import share.ShareApplicationData
import courier.Courier
import theme.Theme

/**
 * Keeps no fields of its own. Each method builds its result only from its parameters, so the class
 * can be shared freely across calls.
 */
class HomeModule {

    // Turns home events aimed at this layout into scroll-to-top events.
    fun observeHomeData(
        homeMviSubcomponent: HomeSubcomponent,
        layoutArguments: LayoutArguments,
    ): Observable<ScrollToTopEvent> = homeMviSubcomponent
        .observeEvents()
        .filter { it.tab.title == layoutArguments.title }
        .map { ScrollToTopEvent }

    /**
     * The column count comes from an integer resource, so resource qualifiers can give different
     * values per configuration. isTablet is passed as a constant true here, separately from the
     * flag that provideZalraTiaConfiguration receives. The section layout is focused on the
     * component named by focusedComponentId from the parsed arguments.
     */
    fun createSectionComposable(
        fragmentFactorySubcomponent: ComponentFactoryHolder,
        layoutArguments: LayoutArguments,
        viewDependencies: ViewDependencies,
        integerHelper: IntegerHelper,
    ): SectionComposable = EntitySectionLayout(
        repository = fragmentFactorySubcomponent.repository,
        zalraTiaArguments = layoutArguments.focusedComponentId,
        columnCount = integerHelper.getInt(R.integer.prism_grid_count),
        isTablet = true,
        zalraTiaColors = viewDependencies.layoutOptions,
    )

    /**
     * Bottom sheets and the context menu are switched on in every case, and only background
     * removal follows the device flag. For example, isTablet = false gives showBottomSheets =
     * true, showContextMenu = true and backgroundRemoval = false.
     */
    fun provideZalraTiaConfiguration(
        isTablet: Boolean,
    ): ZalraTiaConfiguration = ZalraTiaConfiguration(
        showBottomSheets = true,
        showContextMenu = true,
        backgroundRemoval = isTablet,
    )

    /**
     * Returns the nested NoOpContentFetcher, so every content fetch through this module completes
     * with no value.
     */
    fun provideFetchContentRepository(): FetchContentRepository = NoOpContentFetcher()

    /**
     * The imports alias the Empty… repositories as Default…, so this method and the matching ones
     * below construct those Empty… classes.
     */
    fun provideEntityRepository(): BookmarkPersonalizationRepository = DefaultBookmarkPersonalizationRepository()

    fun provideFollowPersonalizationRepository(): FollowPersonalizationRepository = DefaultFollowPersonalizationRepository()

    /**
     * Progress uses the nested NoOpProgressRepository rather than an imported default.
     */
    fun provideProgressRepository(): ProgressPersonalizationRepository = NoOpProgressRepository()

    fun provideDownloadRepository(): DownloadPersonalizationRepository = DefaultDownloadPersonalizationRepository()

    fun provideNavigationRepository(): NavigationPersonalizationRepository = EmptyNavigationRepository()

    fun providePlaybackRepository(): PlaybackPersonalizationRepository = EmptyPlaybackRepository()

    fun provideFollowingCountRepository(): FollowingCountPersonalizationRepository = DefaultFollowingCountPersonalizationRepository()

    /**
     * Interest recommendations are served by PlaceholderPersonalization.
     */
    fun provideInterestRecommendationsRepository(): InterestBasedRecommendationsPersonalizationRepository =
        PlaceholderPersonalization()

    /**
     * The fragment must already hold its arguments when this runs. The parsed result is the one
     * value that the title filter, the section layout and the dependency bundle all share.
     */
    fun getLayoutArguments(
        fragment: StabilityHolder,
    ): LayoutArguments = ArgumentsParser.parse(fragment.requireArguments())

    /**
     * Pure wiring, with no logic of its own. Several entries are read from subcomponents at call
     * time rather than passed in: the breadcrumber comes from the telemetry auth, and the
     * repository, download settings, event relay, service source and identity come from the
     * service subcomponent. The navigator and the cast controller also come from their
     * subcomponents. The fragment acts as the ViewModelStoreOwner, so view models live as long as
     * that fragment. Personalization messages are wrapped in a lambda, so LocalizedStrings is
     * called once per action and lifecycle pair, only when a message is actually needed.
     */
    fun createHomeModel(
        application: Application,
        activity: AppCompatActivity,
        fragment: StabilityHolder,
        serviceSubcomponent: AppComponent2,
        telemetrySubcomponent: SessionComponent,
        castSubcomponent: AppSessionComponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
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
        scrollToTopEvents: Observable<ScrollToTopEvent>,
        layoutArguments: LayoutArguments,
        zalraTiaConfiguration: ZalraTiaConfiguration,
        viewDependencies: ViewDependencies,
        sectionComposable: SectionComposable,
    ): ZalraTiaDependencies = ZalraTiaDependencies(
        application = application,
        activity = activity,
        viewModelStoreOwner = fragment,
        arguments = layoutArguments,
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
        downloadSettingsRepository = serviceSubcomponent.sessionTracker(),
        systemEventRelay = serviceSubcomponent.eventBus(),
        serviceSourceProvider = serviceSubcomponent.serviceSourceProvider(),
        identityRepository = serviceSubcomponent.accountRepository,
        personalizationMessageFunction = { action, lifecycle ->
            personalizationMessaging.message(action, lifecycle)
        },
        navigator = navigatorSubcomponent.activityNavigator,
        castController = castSubcomponent.castController,
        backStackMonitor = backStackMonitor,
        viewDependencies = viewDependencies,
        scrollToTopEvents = scrollToTopEvents,
    )

    /**
     * Personalization messages are resolved through LocalizedStrings, which is backed by the given
     * StringHelper.
     */
    fun providePersonalizationMessaging(
        stringHelper: StringHelper,
    ): PersonalizationMessaging = LocalizedStrings(stringHelper)

    /**
     * The fragment's childFragmentManager is used, so any fragments shown through these
     * dependencies are nested under this fragment and follow its lifecycle.
     */
    fun provideViewDependencies(
        fragment: StabilityHolder,
        applicationTheme: ApplicationTheme,
        customTheme: CustomTheme,
        theme: Theme,
    ): ViewDependencies = ViewDependencies(
        applicationTheme = applicationTheme,
        theme = theme,
        customTheme = customTheme,
        fragmentManager = fragment.childFragmentManager,
    )

    /**
     * Every reference yields Maybe.empty(), which completes without a value or an error. Callers
     * therefore see "nothing found" rather than a failure.
     */
    class NoOpContentFetcher : FetchContentRepository {
        override fun fetchContent(reference: ContentReference): Maybe<Any> = Maybe.empty<Any>()
    }

    /**
     * observeProgress completes at once without emitting any events. Load, save and clear hand off
     * to the rxutils no-op helpers.
     */
    class NoOpProgressRepository : ProgressPersonalizationRepository {
        override fun observeProgress(): Observable<PlaybackProgressEvent> = Observable.empty()

        override fun loadProgress(componentData: ComponentData): Maybe<MediaProgressEntry> = noOpMaybe()

        override fun saveProgress(componentData: ComponentData): Completable = noOpCompletable()

        override fun clearProgress(componentData: ComponentData): Completable = noOpCompletable()
    }
}
