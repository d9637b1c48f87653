/*
 * Collects the collaborators, settings and callbacks that a component feed host is built from, and
 * exposes three of them through the FeedHost.Dependencies contract. Only application, activity,
 * viewModelStoreOwner, prinoTiaArguments and prinoTiaRepository must be supplied; every other
 * parameter falls back to a no-op, empty or default implementation. Defaults are evaluated in
 * parameter order, so the default externalNavigator is built from whatever localDeepLinkParsers
 * and deepLinkFactory the caller passed earlier in the list. Each new construction creates fresh
 * default PublishSubjects, while copy() passes the existing ones on, so a copy shares its subjects
 * with the original.
 */
package prinotia

import accessdefaults.NoOpAuthorizationChanges
import accessdefaults.NoOpEntitlementProvider
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import breadcrumbdefaults.NoOpBreadcrumber
import app.analytics3.BreadCrumber as Breadcrumber
import componentclick.ComponentLocation
import app.updates.ComponentUpdatesRepository
import componentupdates.NoOpComponentUpdatesProvider
import contentdefaults.NoOpEpisodeNumberUpdater
import contentdefaults.NoOpFetchContentRepository
import courier.Courier
import courier.UnknownCourier
import deeplinks.DeepLinkParserFactory
import activityhelper.ActivityHelper
import uihelpers.DialogHelper
import app.config3.DownloadSettingsRepository
import downloadsettingsdefaults.DefaultDownloadSettingsRepository
import downloadstate.DownloadStateResult
import entitlements.EntitlementRepository
import app.events4.EventPublisher
import externalnav.DeepLinkExternalNavigator
import externalnav.ExternalNavigator
import app.feed2.PrinoTiaConfiguration
import app.feed2.ImageSource
import app.feed.ui.FeedHost
import navigation.FeedScreenFactory
import navigation.FragmentRouter as FragmentDependencies
import navigation.ViewMenuRouter as FragmentRouter
import feedoptions.ComponentActionMapper
import feedoptions.DefaultComponentActionMapper
import app.feed.component.InitialFilterOptionRepository
import app.feed.component.InitialLibraryViewOptionRepository
import app.feed.component.InitialSortOptionRepository
import app.feed.component.LayoutSectionRepository
import app.feed.component.NoOpFilterProvider
import app.feed.component.NoOpSortHandler
import app.feed.component.NoOpViewOptionsProvider
import app.feed.component.UnexpectedSectionFetcher
import feedrepository.AuthorizationChanges
import app.feed.PrinoTiaRepository as ComponentFeedRepository
import filterquery.FilterQueryParameterTransformer
import filterquerydefaults.DefaultFilterQueryParameterTransformer
import internalnav.InternalDestination
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import menudefaults.DefaultFilterMenuFragmentFactory
import menudefaults.DefaultSortMenuFragmentFactory
import menudefaults.DefaultViewMenuFragmentFactory
import app.mvi.MviCycleOptions
import prinotia.overflow.OverflowComponentDetailList
import overflowdefaults.DefaultOverflowComponentDetailList
import app.personalization.AdSlotFilterPredicate
import app.personalization.BookmarkPersonalizationRepository
import personalization.ComponentDataContentUpdater
import app.personalization.EmptyBookmarkPersonalizationRepository as DefaultBookmarkPersonalizationRepository
import app.personalization.EmptyDownloadPersonalizationRepository as DefaultDownloadPersonalizationRepository
import app.personalization.EmptyFollowPersonalizationRepository as DefaultFollowPersonalizationRepository
import app.personalization.EmptyFollowingCountPersonalizationRepository as DefaultFollowingCountPersonalizationRepository
import personalization.DefaultHideProgressPersonalizationRepository
import app.personalization.EmptyInterestBasedRecommendationsRepository as DefaultInterestBasedRecommendationsPersonalizationRepository
import app.personalization.EmptyNavigationRepository as DefaultNavigationPersonalizationRepository
import app.personalization.EmptyPlaybackRepository as DefaultPlaybackPersonalizationRepository
import app.personalization.EmptyProgressRepository as DefaultProgressPersonalizationRepository
import app.personalization.DownloadPersonalizationRepository
import app.personalization.FetchContentPredicate
import app.personalization.FetchContentRepository
import app.personalization.FollowPersonalizationRepository
import app.personalization.FollowingCountPersonalizationRepository
import app.personalization.HideProgressPersonalizationRepository
import app.personalization.InterestBasedRecommendationsPersonalizationRepository
import app.personalization.NavigationPersonalizationRepository
import app.personalization.PersonalizationPolicy
import app.personalization.PlaybackPersonalizationRepository
import app.personalization.ProgressPersonalizationRepository
import share.ShareApplicationData
import helpers.StringHelper
import viewstate.ViewStateObserver

/**
 * Holds the dependencies used to build and run a component feed.
 */
data class PrinoTiaDependencies(
    val application: Application,
    val activity: AppCompatActivity,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val homeTabNavigationSubject: Subject<Any> = PublishSubject.create(),
    val prinoTiaArguments: PrinoTiaArguments,
    val cycleOptions: MviCycleOptions = MviCycleOptions(),
    val prinoTiaRepository: ComponentFeedRepository,
    val pageSize: Int = 50,
    val initialFilterOptionRepository: InitialFilterOptionRepository = NoOpFilterProvider(),
    val initialSortOptionRepository: InitialSortOptionRepository = NoOpSortHandler(),
    val initialLibraryViewOptionRepository: InitialLibraryViewOptionRepository = NoOpViewOptionsProvider(),
    val filterQueryParameterTransformer: FilterQueryParameterTransformer = DefaultFilterQueryParameterTransformer(),
    val componentConfigurationContext: ComponentConfigurationContextDependencies? = null,
    val componentUpdatesRepository: ComponentUpdatesRepository = NoOpComponentUpdatesProvider(),
    val fetchContentPredicate: FetchContentPredicate = FetchContentPredicate { false },
    val fetchContentRepository: FetchContentRepository = NoOpFetchContentRepository(),
    val updateComponentDataWithContent: ComponentDataContentUpdater = NoOpEpisodeNumberUpdater(),
    val onContentLoaded: (List<*>) -> Unit = { },
    val layoutSectionRepository: LayoutSectionRepository = UnexpectedSectionFetcher(),
    val componentActionHandlers: List<*> = emptyList<Any>(),
    val componentActionHandlerFactory: Function1<*, *>? = null,
    val lifecycleRefreshTrigger: ImageSource<Any> = ImageSource { Observable.empty() },
    val viewDependencies: PrinoTiaViewDependencies = PrinoTiaViewDependencies(),
    val courier: Courier = UnknownCourier,
    val breadCrumber: Breadcrumber = NoOpBreadcrumber(),
    val shareApplicationData: ShareApplicationData = ShareApplicationData(),
    val entitlementRepository: EntitlementRepository = NoOpEntitlementProvider(),
    val authorizationChanges: AuthorizationChanges = NoOpAuthorizationChanges(),
    val topOverlayContainerSubject: Subject<Any> = PublishSubject.create(),
    val refreshHandler: (Boolean) -> Unit = { },
    val prinoTiaConfiguration: PrinoTiaConfiguration = PrinoTiaConfiguration(),
    val deepLinkFactory: DeepLinkParserFactory = DeepLinkParserFactory(emptyList()),
    val localDeepLinkParsers: Set<*> = emptySet<Any>(),

    val internalDestinationBuilder: InternalDestination.InternalDestinationBuilder = InternalDestination.DefaultBuilder(),
    val externalNavigator: ExternalNavigator = DeepLinkExternalNavigator(DeepLinkParserFactory(localDeepLinkParsers.toList(), deepLinkFactory)),
    val personalizationPolicy: PersonalizationPolicy = PersonalizationPolicy { false },
    val defaultPersonalizationFactory: DownloadStateResult.ComponentPersonalizationBuilder = DownloadStateResult.ComponentPersonalizationBuilder { mapOf() },
    val bookmarkPersonalizationRepository: BookmarkPersonalizationRepository = DefaultBookmarkPersonalizationRepository(),
    val followPersonalizationRepository: FollowPersonalizationRepository = DefaultFollowPersonalizationRepository(),
    val followingCountPersonalizationRepository: FollowingCountPersonalizationRepository = DefaultFollowingCountPersonalizationRepository(),
    val interestBasedRecommendationsPersonalizationRepository: InterestBasedRecommendationsPersonalizationRepository = DefaultInterestBasedRecommendationsPersonalizationRepository(),
    val progressPersonalizationRepository: ProgressPersonalizationRepository = DefaultProgressPersonalizationRepository(),
    val hideProgressPersonalizationRepository: HideProgressPersonalizationRepository = DefaultHideProgressPersonalizationRepository(),
    val downloadPersonalizationRepository: DownloadPersonalizationRepository = DefaultDownloadPersonalizationRepository(),
    val navigationPersonalizationRepository: NavigationPersonalizationRepository = DefaultNavigationPersonalizationRepository(),
    val playbackPersonalizationRepository: PlaybackPersonalizationRepository = DefaultPlaybackPersonalizationRepository(),
    val feedScreenFactory: FeedScreenFactory = DefaultFilterMenuFragmentFactory(),
    val fragmentDependencies: FragmentDependencies = DefaultSortMenuFragmentFactory(),
    val fragmentRouter: FragmentRouter = DefaultViewMenuFragmentFactory(),
    val overflowComponentDetailList: OverflowComponentDetailList = DefaultOverflowComponentDetailList(),
    val adSlotFilterPredicate: AdSlotFilterPredicate = AdSlotFilterPredicate.Default(),
    val downloadSettingsRepository: DownloadSettingsRepository = DefaultDownloadSettingsRepository(),
    val componentActionMapper: ComponentActionMapper = DefaultComponentActionMapper(),
    val scrollToTopEvents: Observable<Unit> = Observable.empty(),
    val systemEventRelay: EventPublisher = EventPublisher(),
    val additionalIntentSources: Set<*> = emptySet<Any>(),
    val viewStateObserver: ViewStateObserver? = null,
    val onComponentClick: (ComponentLocation) -> Unit = {}
) : FeedHost.Dependencies {
    // Picks the feed's identity from the arguments: the layoutSection when it is non-null,
    // otherwise layoutSectionId. For example, arguments carrying both a layoutSection and an id
    // yield the layoutSection, arguments with only an id yield the id, and arguments with both
    // null yield a null identifier. Because this is a getter with no backing field, the value is
    // read from prinoTiaArguments on each access rather than captured once at construction.
    override val identifier: Any?
        get() = prinoTiaArguments.layoutSection ?: prinoTiaArguments.layoutSectionId

    // Taken from viewDependencies, not from activity. The feed host follows whatever lifecycle the
    // view dependencies supply, which need not match the activity's. A caller that keeps the
    // default PrinoTiaViewDependencies() gets that default's lifecycle.
    override val lifecycle: Lifecycle
        get() = viewDependencies.lifecycle

    // Delegates to the supplied owner on every access instead of holding a store itself, so view
    // models created for the feed live in, and are cleared with, that owner's store rather than
    // with this holder. A copy() keeps the same viewModelStoreOwner and therefore resolves to the
    // same store, which lets two copies of these dependencies see the same view models.
    override val viewModelStore: ViewModelStore
        get() = viewModelStoreOwner.viewModelStore

    // Body properties such as this one and the two below are built once per instance, after all
    // constructor parameters have been set. Because they are not constructor parameters, the data
    // class leaves them out of equals, hashCode, toString and the component functions. copy()
    // builds new helpers from the copy's application and activity instead of reusing these, so two
    // instances that compare equal can still hold distinct helper objects. This helper receives
    // the application rather than the activity.
    val applicationHelper = StringHelper(application)
    // Wraps the activity passed to the constructor. The same instance is handed to feedHelper on
    // the next line, so both of them work against one ActivityHelper rather than each creating its
    // own.
    val activityHelper = ActivityHelper(activity)
    // Must stay below the two helpers it receives. Class-body initializers run in declaration
    // order, and this one reads activityHelper and applicationHelper, so both have to be assigned
    // before this line runs. It combines the activity with both helpers, which means it keeps a
    // reference to the activity for as long as this dependencies object is retained.
    val feedHelper = DialogHelper(activity, activityHelper, applicationHelper)
}
