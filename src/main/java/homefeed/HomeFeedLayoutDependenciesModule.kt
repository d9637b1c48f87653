/*
 * Assembles the objects a home feed layout screen needs and hands them to ZalraTiaDependencies.
 * provideZalraTiaDependencies takes most of its inputs as parameters, fetches five more from the
 * app and session components, and passes them all on. Its viewDependencies, sectionComposable and
 * scrollToTopEvents parameters have the types that provideZalraTiaViewDependencies,
 * provideSectionComposable and provideScrollToTopEvents return, so those values must exist before
 * it is called. The class has no fields, so every method builds fresh values from its arguments
 * alone.
 */
package homefeed

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.theme.ApplicationTheme
import analytics.Analytics
import courier.Courier
import deeplink.DeepLinkFactory
import app.zalratia.ZalraTiaDependencies
import app.zalratia.LayoutArguments
import app.zalratia.ViewDependencies
import errorui.ErrorContent
import events.ErrorViewedEvent
import app.di3.HomeSubcomponent as HomeMviSubcomponent
import reactive.Entry
import io.reactivex.Observable
import app.home.layout.LayoutSectionFactory.createSectionComposable
import entity.layout.view.ZalraTiaConfiguration
import layoutview.RetryContent
import messaging.PersonalizationMessaging
import sectionlayout.ScrollToTopEvent
import entity.layout.view.SectionComposable
import app.mvi.MviCycleOptions
import app.mvi.MviIntent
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
import retry.ErrorRetryContent
import share.ShareApplicationData
import app.di.AppComponent2
import app.di.SessionComponent
import tabs.TabRowHeight
import tabstyles.withTabRowSpacing
import theme.BrandResources
import theme.Theme
import app.home.feed2.DependencyHolder as PrinoTiaSubcomponent
import brivetia.PersonalizationIntent as EntityLayoutIntent

/**
 * Provides the ZalraTia-related dependencies of the home feed.
 */
class HomeFeedLayoutDependenciesModule {

    /**
     * Most parameters pass straight through under the same or a shorter name:
     * zalraTiaConfiguration becomes configuration, courier becomes parentCourier and
     * layoutArguments becomes arguments. Because additionalIntentSources is a Set, two sources
     * that are equal appear only once, and an empty set adds no extra intent streams.
     */
    fun provideZalraTiaDependencies(
        application: Application,
        activity: AppCompatActivity,
        serviceSubcomponent: AppComponent2,
        telemetrySubcomponent: SessionComponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycleOwner: LifecycleOwner,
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
        layoutArguments: LayoutArguments,
        zalraTiaConfiguration: ZalraTiaConfiguration,
        viewDependencies: ViewDependencies,
        sectionComposable: SectionComposable,
        scrollToTopEvents: Observable<ScrollToTopEvent>,
        additionalIntentSources: Set<Observable<EntityLayoutIntent>>): ZalraTiaDependencies {
        // Each call builds its own options with only renderOnSuspendedState set to true, so every
        // other field keeps its MviCycleOptions default.
        val cycleOptions = MviCycleOptions(
            renderOnSuspendedState = true
        )
        // breadCrumber is the only value taken from the session component, and it comes from its
        // auth() method.
        val breadCrumber = telemetrySubcomponent.auth()
        // This value and the next three come from the app component on each call; whether they are
        // shared instances is decided by that component.
        val layoutRepository = serviceSubcomponent.zalraTiaRepository()
        val serviceSourceProvider = serviceSubcomponent.serviceSourceProvider()
        val downloadSettingsRepository = serviceSubcomponent.downloadSettingsRepository()
        val identityRepository = serviceSubcomponent.identityRepository()
        // The lambda wraps personalizationMessaging.message, so ZalraTiaDependencies receives a
        // function of action and lifecycle rather than the messaging object itself.
        return ZalraTiaDependencies(
            application = application,
            activity = activity,
            lifecycleOwner = lifecycleOwner,
            viewModelStoreOwner = viewModelStoreOwner,
            arguments = layoutArguments,
            cycleOptions = cycleOptions,
            shareApplicationData = shareApplicationData,
            deepLinkFactory = deepLinkFactory,
            configuration = zalraTiaConfiguration,
            parentCourier = courier,
            breadCrumber = breadCrumber,
            repository = layoutRepository,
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
            downloadSettingsRepository = downloadSettingsRepository,
            serviceSourceProvider = serviceSourceProvider,
            identityRepository = identityRepository,
            personalizationMessageFunction = { action, lifecycle ->
                personalizationMessaging.message(action, lifecycle)
            },
            backStackMonitor = backStackMonitor,
            viewDependencies = viewDependencies,
            scrollToTopEvents = scrollToTopEvents,
            additionalIntentSources = additionalIntentSources
        )
    }

    /**
     * Returns a new composable lambda on each call; it applies the caller's modifier directly to
     * an indeterminate CircularProgressIndicator.
     */
    fun loadingContent(): @Composable (Modifier) -> Unit = { modifier ->
        CircularProgressIndicator(modifier = modifier)
    }

    /**
     * The Throwable is ignored and only onRetryClick reaches ErrorRetryContent, so every error
     * looks the same regardless of its cause.
     */
    fun errorContent(): @Composable (Throwable, () -> Unit) -> Unit = { _, onRetryClick ->
        ErrorRetryContent(onRetryClick)
    }

    /**
     * Creates the ViewDependencies that control how sections render their loading, error and retry states.
     */
    fun provideZalraTiaViewDependencies(activity: AppCompatActivity, theme: Theme, applicationTheme: ApplicationTheme, brandResources: BrandResources?, courier: Courier): ViewDependencies {
        // This factory renders ErrorRetryContent without sending ErrorViewedEvent; only the
        // retryContent below sends that event.
        val errorFactory = errorContent()
        val loadingFactory = loadingContent()
        // Reads the activity's support fragment manager at build time and stores that manager in
        // ViewDependencies.
        val supportFragmentManager = activity.supportFragmentManager
        // Nested scrolling is switched off here, and retryContent is given a custom ErrorContent
        // instead of a default one.
        return ViewDependencies(
            applicationTheme = applicationTheme,
            theme = theme,
            errorFactory = errorFactory,
            loadingFactory = loadingFactory,
            isNestedScrollEnabled = false,
            retryContent = RetryContent.Custom(
                object : ErrorContent {
                    /**
                     * Sends an event to the courier once when shown, then renders the retry view.
                     */
                    @Composable
                    override fun invoke(onEvent: (Any) -> Unit, onRetryClick: () -> Unit) {
                        // The constant Unit key makes the effect run once each time this content
                        // enters composition. Recompositions do not send the event again, but
                        // leaving composition and coming back sends it once more.
                        LaunchedEffect(Unit) {
                            courier.send(ErrorViewedEvent)
                        }

                        // Shows the same ErrorRetryContent as the error factory, so both error
                        // paths look identical and differ only in the event sent.
                        ErrorRetryContent(onRetryClick)
                    }
                }
            ),
            fragmentManager = supportFragmentManager,
            brandResources = brandResources
        )
    }

    /**
     * Adjusts the tab row spacing of the home and secondary tab rows.
     */
    fun provideTheme(themeConfiguration: Theme): Theme {
        // Both new styles are derived from tabRowStyles and not from the current home or secondary
        // styles. Running provideTheme on its own result therefore gives the same values again.
        // For example, the home row stays at a fixed 14dp height with 16dp top and 12dp bottom
        // padding, and the secondary row stays at 40dp with 20dp and 16dp. copy leaves all other
        // Theme fields as they were.
        return themeConfiguration.copy(
            homeTabRowStyles = themeConfiguration.tabRowStyles.withTabRowSpacing(
                height = TabRowHeight.Fixed(14.dp),
                topPadding = 16.dp,
                bottomPadding = 12.dp
            ),
            secondaryTabRowStyles = themeConfiguration.tabRowStyles.withTabRowSpacing(
                height = TabRowHeight.Fixed(40.dp),
                topPadding = 20.dp,
                bottomPadding = 16.dp
            )
        )
    }

    /**
     * Passes on only the ZalraTia intents of the subject.
     */
    fun provideZalraTiaIntents(subject: Entry): Observable<EntityLayoutIntent> {
        // The filter drops every item that is not an EntityLayoutIntent. The cast only changes the
        // stream's generic type, which is erased at runtime. If the subject emits nothing of that
        // type, the result never emits.
        return subject.filter { intent -> intent is EntityLayoutIntent } as Observable<EntityLayoutIntent>
    }

    /**
     * Maps the home tab events that match this layout's title to a scroll-to-top event,
     * so events meant for other layouts are ignored.
     */
    fun provideScrollToTopEvents(homeMviSubcomponent: HomeMviSubcomponent, layoutArguments: LayoutArguments): Observable<ScrollToTopEvent> {
        // Titles are compared with ==. For example, reselecting a tab whose title equals
        // layoutArguments.title gives one ScrollToTopEvent, and a tab with any other title is
        // dropped. If two layouts share a title, both scroll. Each match maps to the same
        // ScrollToTopEvent object.
        return homeMviSubcomponent
            .tabReselectedEvents()
            .filter { it.tab.title == layoutArguments.title }
            .map { ScrollToTopEvent }
    }

    /**
     * Gives createSectionComposable a factory that it can call with feed arguments, a
     * ViewModelStoreOwner and a lifecycle.
     */
    fun provideSectionComposable(
        layoutArguments: LayoutArguments,
        prinoTiaDependenciesFactory: PrinoTiaSubcomponent.Builder,
        defaultPrismContentConfiguration: PrismContentConfiguration): SectionComposable {
        // Each time the factory is called, it creates a new PrinoTia subcomponent from the builder
        // and returns only its dependencies. This happens only when createSectionComposable calls
        // the factory, not when provideSectionComposable runs.
        return createSectionComposable(
            layoutArguments = layoutArguments,
            defaultPrismContentConfiguration = defaultPrismContentConfiguration
        ) { feedArguments, viewModelStoreOwner, lifecycle ->
            prinoTiaDependenciesFactory.create(feedArguments, viewModelStoreOwner, lifecycle).dependencies
        }
    }
}
