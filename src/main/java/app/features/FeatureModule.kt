/*
 * Assembles the dependency bundle for the Watch screen, a fragment hosted inside an activity.
 * Small providers build the pieces: layout arguments parsed from the fragment's bundle, view
 * dependencies on the fragment's child fragment manager, a section layout that reads both, and
 * personalization repositories that are fixed in-module objects or Empty and Placeholder classes.
 * provideHomeSection takes those pieces, adds values read from the app, session and cast
 * subcomponents, and passes them all into one ZalraTiaDependencies. Layout arguments and view
 * dependencies must exist before the section composable, and every piece must exist before
 * provideHomeSection. mapHomeMviItems separately turns matching home events into section results.
 */
package app.features

import analytics.Analytics
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.R
import app.cards2.ComponentData
import app.content.Content2 as Content
import app.di.AppComponent2
import app.di.AppSessionComponent
import app.di.ComponentFactoryHolder
import app.di.SessionComponent
import app.di3.HomeSubcomponent
import app.zalratia.ZalraTiaDependencies
import app.zalratia.LayoutArguments
import app.zalratia.ViewDependencies
import app.zalratia.parse
import app.personalization.BookmarkPersonalizationRepository
import app.personalization.DownloadPersonalizationRepository
import app.personalization.EmptyBookmarkPersonalizationRepository
import app.personalization.EmptyDownloadPersonalizationRepository
import app.personalization.EmptyFollowPersonalizationRepository
import app.personalization.EmptyFollowingCountPersonalizationRepository
import app.personalization.EmptyNavigationRepository
import app.personalization.EmptyPlaybackRepository
import app.personalization.FetchContentRepository
import app.personalization.FollowPersonalizationRepository
import app.personalization.FollowingCountPersonalizationRepository
import app.personalization.InterestBasedRecommendationsPersonalizationRepository
import app.personalization.NavigationPersonalizationRepository
import app.personalization.PlaceholderPersonalization
import app.personalization.PlaybackPersonalizationRepository
import app.personalization.Progress
import app.personalization.ProgressPersonalizationRepository
import courier.Courier
import deeplink.DeepLinkFactory
import entity.layout.view.ZalraTiaConfiguration
import entity.layout.view.EntitySectionLayout
import entity.layout.view.SectionComposable
import entity.layout.view.SectionResult
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import localization.LocalizedStrings
import messaging.PersonalizationMessaging
import resources.IntegerHelper
import helpers.StringHelper
import rx.complete
import rx.completeMaybe
import share.ShareApplicationData
import theme.Theme
import app.theme.ApplicationTheme
import theming.CustomTheme

/**
 * This is the module that provides items for the [ZalraTiaDependencies] for the [WatchFragment] class.
 * Any new dependencies should be added here.
 */
class FeatureModule {

    /**
     * Personalization repositories, messaging, configuration, arguments and the section layout
     * arrive as parameters built by this class's other providers. Auth, the section repository,
     * the event bus, the identity repository, the session tracker and the cast state are read off
     * the subcomponents instead. The fragment, not the activity, is the view model store owner, so
     * view models scoped through it follow the fragment's lifetime.
     */
    fun provideHomeSection(
            application: Application,
            activity: AppCompatActivity,
            fragment: WatchFragment,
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
            courier: Courier,
            backStackMonitor: Analytics,
            scrollToTopEvents: Observable<Any>,
            layoutArguments: LayoutArguments,
            zalraTiaConfiguration: ZalraTiaConfiguration,
            viewDependencies: ViewDependencies,
            sectionComposable: SectionComposable
    ): ZalraTiaDependencies {
        val authDependencies = telemetrySubcomponent.auth
        val section = serviceSubcomponent.zalraTiaRepository
        val eventBus = serviceSubcomponent.eventBus
        val oneIDRepository = serviceSubcomponent.oneIdRepository
        // The session tracker is what the bundle receives as downloadSettingsRepository; this
        // class has no separate download settings provider.
        val downloadSettingsRepository = serviceSubcomponent.sessionTracker
        val castSessionState = castSubcomponent.castSessionState

        // Arguments left out here, such as the toolbar, root component, message builder and
        // notification use case that the Quavoza module supplies, fall back to the constructor's
        // defaults, because Kotlin only lets a caller omit parameters that have defaults. The
        // lambda adapts PersonalizationMessaging to a function type and calls message on each
        // invocation.
        return ZalraTiaDependencies(
                application = application,
                activity = activity,
                viewModelStoreOwner = fragment,
                arguments = layoutArguments,
                shareApplicationData = shareApplicationData,
                deepLinkFactory = deepLinkFactory,
                configuration = zalraTiaConfiguration,
                parentCourier = courier,
                authDependencies = authDependencies,
                section = section,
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
                systemEventRelay = eventBus,
                identityRepository = oneIDRepository,
                personalizationMessageFunction = { action, lifecycle ->
                    personalizationMessaging.message(action, lifecycle)
                },
                castSessionState = castSessionState,
                backStackMonitor = backStackMonitor,
                viewDependencies = viewDependencies,
                scrollToTopEvents = scrollToTopEvents
        )
    }

    /**
     * requireArguments throws IllegalStateException when the fragment has no arguments bundle, so
     * the fragment must have its arguments before this provider runs.
     */
    fun provideLayoutArguments(
            fragment: WatchFragment
    ): LayoutArguments {
        return fragment.requireArguments().parse()
    }

    /**
     * The mini player is always on for this screen and only the grid flag varies, whereas the
     * Quavoza module uses the constructor defaults.
     */
    fun provideZalraTiaConfiguration(
            gridLayoutEnabled: Boolean) =
            ZalraTiaConfiguration(miniPlayerEnabled = true, gridLayoutEnabled = gridLayoutEnabled)

    /**
     * The layout identifier comes from the parsed arguments and the navigator from the view
     * dependencies, so both providers must run first. The grid item count is resolved from an
     * integer resource, so it can differ by device configuration. QuavoZaModule has an identical
     * copy, and a change to one does not reach the other.
     */
    fun provideSectionComposable(
            fragmentFactorySubcomponent: ComponentFactoryHolder,
            layoutArguments: LayoutArguments,
            viewDependencies: ViewDependencies,
            integerHelper: IntegerHelper
    ): SectionComposable {
        return EntitySectionLayout(
                repository = fragmentFactorySubcomponent.repository,
                layoutIdentifier = layoutArguments.layoutIdentifier,
                layoutEnabled = true,
                gridItemCount = integerHelper.resolve(R.integer.prism_grid_count),
                navigator = viewDependencies.navigator)
    }

    /**
     * Uses the fragment's childFragmentManager, so fragments added through these dependencies are
     * nested under WatchFragment, unlike the activity-level manager used on the Quavoza screen.
     */
    fun provideViewDependencies(
            fragment: WatchFragment,
            applicationTheme: ApplicationTheme,
            customTheme: CustomTheme,
            theme: Theme
    ) = ViewDependencies(
            applicationTheme = applicationTheme,
            theme = theme,
            customTheme = customTheme,
            fragmentManager = fragment.childFragmentManager)

    /**
     * This object backs the personalizationMessageFunction lambda in provideHomeSection.
     */
    fun providePersonalizationMessaging(stringHelper: StringHelper): PersonalizationMessaging =
            LocalizedStrings(stringHelper)

    /**
     * Every fetch returns Maybe.empty(), which completes with neither a value nor an error, so
     * this repository never yields content for any reference.
     */
    fun provideFetchContentRepository(): FetchContentRepository = object : FetchContentRepository {
        override fun fetchContent(reference: Content.ContentReference): Maybe<Content> = Maybe.empty()
    }

    fun provideBookmarkPersonalizationRepository(): BookmarkPersonalizationRepository =
            EmptyBookmarkPersonalizationRepository()

    fun provideFollowPersonalizationRepository(): FollowPersonalizationRepository =
            EmptyFollowPersonalizationRepository()

    /**
     * Save and delete ignore componentData and return complete(). observeProgress completes at
     * once without emitting, so subscribers never see a progress update from this object.
     */
    fun provideProgressPersonalizationRepository(): ProgressPersonalizationRepository =
            object : ProgressPersonalizationRepository {
                override fun saveProgress(componentData: ComponentData): Completable =
                        complete()

                override fun deleteProgress(componentData: ComponentData): Completable =
                        complete()

                override fun progressFor(componentData: ComponentData): Maybe<Progress> =
                        completeMaybe()

                override fun observeProgress(): Observable<Progress> =
                        Observable.empty()
            }

    fun provideDownloadPersonalizationRepository(): DownloadPersonalizationRepository =
            EmptyDownloadPersonalizationRepository()

    fun provideNavigationPersonalizationRepository(): NavigationPersonalizationRepository =
            EmptyNavigationRepository()

    fun providePlaybackPersonalizationRepository(): PlaybackPersonalizationRepository =
            EmptyPlaybackRepository()

    fun provideFollowingCountPersonalizationRepository(): FollowingCountPersonalizationRepository =
            EmptyFollowingCountPersonalizationRepository()

    fun provideInterestBasedRecommendationsPersonalizationRepository(): InterestBasedRecommendationsPersonalizationRepository =
            PlaceholderPersonalization()

    /**
     * Keeps only home events whose metadata title equals the layout arguments' title exactly, case
     * included. Each kept event maps to the same SectionResult value, so downstream learns only
     * that a match happened, not what the event held. For example, with a title of "Watch", an
     * event titled "Watch" emits SectionResult, while "watch" or "Home" emits nothing.
     */
    fun mapHomeMviItems(homeMviSubcomponent: HomeSubcomponent,
                           layoutArguments: LayoutArguments): Observable<SectionResult> =
            homeMviSubcomponent
                    .observeEvents()
                    .filter { it.metadata.title == layoutArguments.title }
                    .map { SectionResult }
}
