/*
 * Builds the feed's configuration and dependency objects from arguments supplied by a caller, one
 * factory method per object, with no fields and no shared state between calls. Several outputs are
 * inputs to others. The ScrollListener from schedulers() fits the verticalScroll slot of
 * defaultFeedConfiguration. The empty-feed overrides reach the view only through
 * defaultFeedViewDependencies. The ListFactory from defaultListFactoryConfiguration is also an
 * input there. The refresh trigger, view dependencies, configuration and scroll events then feed
 * defaultFeedDependencies. A caller must therefore build these pieces before asking for
 * PrinoTiaDependencies.
 */
package mynews

import actions.ComponentActionSink
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import prinotia.PrinoTiaArguments
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaViewDependencies
import deeplinks.DeepLinkFactory
import app.abc.detail.InterestTagComponentDetail
import di.FragmentFactorySubcomponent
import app.di.ServiceSubcomponent
import di.TelemetrySubcomponent
import di.UserSessionSubcomponent
import app.feed2.PrinoTiaConfiguration
import feed.LifecycleRefreshTrigger
import app.feed2.RefreshTriggerEvent
import prinotia.view.ScrollEvent
import feedpersonalization.ComponentPersonalization
import prinotia.view.practical.DefaultPrinoTiaStyleProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.zalratia.ZalraTiaDependencies
import cards.lists.DefaultTopLevelListFactory
import lists.ListFactory
import cards.lists.ListFactoryConfiguration
import cards.lists.ScreenTreatment
import cards.lists.TopLevelContainerDecorator
import messaging.PersonalizationMessaging
import prinotia.overflow.OverflowComponentFactory
import app.personalization.FetchContentPredicate
import personalizationdefaults.DefaultPersonalizationFactory
import personalizationdi.PersonalizationSubcomponent
import app.ui.common.ComposableSlot
import routing.ContentUriFactory
import savedtab.R
import scroll.ScrollListener
import share.ShareApplicationData
import sortmenu.SortMenuTheme
import spacing.ListSpacing
import helpers.StringHelper
import app.theme.ApplicationTheme
import theme.CustomTheme
import app.theme2.ThemeConfiguration

class FeedModule {

    /**
     * Hides the app bar and turns on pull-to-refresh and paging. Vertical scrolling is routed to
     * whichever listener the caller passes, such as the one from schedulers().
     */
    fun defaultFeedConfiguration(
        visibilityScrollListener: ScrollListener
    ): PrinoTiaConfiguration {
        return PrinoTiaConfiguration(
            appBarState = PrinoTiaConfiguration.AppBarState.APPBAR_GONE,
            isRefreshEnabled = true,
            verticalScroll = visibilityScrollListener,
            isPagingEnabled = true
        )
    }

    /**
     * Returns a new DefaultPersonalizationFactory on every call, so two callers never share one
     * instance through this method.
     */
    fun defaultPersonalizationFactory(): ComponentPersonalization.Factory {
        return DefaultPersonalizationFactory()
    }

    /**
     * Groups the four theme inputs into one ComponentThemeConfig, in the order applicationTheme,
     * themeConfiguration, customTheme, sortMenuTheme. It then reads the settings and fragment
     * manager at call time and wraps everything into PrinoTiaViewDependencies. The activity
     * parameter is used only for its fragment manager.
     */
    fun defaultFeedViewDependencies(
        activity: AppCompatActivity,
        serviceSubcomponent: ServiceSubcomponent,
        personalizationMessaging: PersonalizationMessaging,
        applicationTheme: ApplicationTheme,
        lifecycle: Lifecycle,
        listFactory: ListFactory,
        componentToComposeRender: ComposableSlot,
        componentActionSink: ComponentActionSink,
        themeConfiguration: ThemeConfiguration,
        customTheme: CustomTheme,
        sortMenuTheme: SortMenuTheme,
        emptyFeedConfigurationOverrides: PrinoTiaConfiguration.EmptyFeedConfigurationOverrides
    ): PrinoTiaViewDependencies {
        val componentThemeConfig = PrinoTiaViewDependencies.ComponentThemeConfig(
            applicationTheme,
            themeConfiguration,
            customTheme,
            sortMenuTheme
        )

        val settings = serviceSubcomponent.prinoTiaSettings()
        // The fragment manager comes from this activity, so the returned dependencies are bound to
        // the activity instance passed in, not to any later one.
        val fragmentManager = activity.supportFragmentManager
        // The empty-feed overrides are not passed to PrinoTiaViewDependencies directly; the style
        // provider is their only path into the view.
        val styleProvider = DefaultPrinoTiaStyleProvider(emptyFeedConfigurationOverrides)

        // personalizationMessageProvider is a lambda that forwards its action and lifecycle
        // unchanged to personalizationMessaging.message on each call. The messaging object is
        // captured rather than its result, so every message is produced when requested.
        return PrinoTiaViewDependencies(
            componentThemeConfig = componentThemeConfig,
            styleProvider = styleProvider,
            listFactory = listFactory,
            composableSlot = componentToComposeRender,
            componentActionSink = componentActionSink,
            personalizationMessageProvider = { action, personalizationLifecycle ->
                personalizationMessaging.message(action, personalizationLifecycle)
            },
            lifecycle = lifecycle,
            fragmentManager = fragmentManager,
            prinoTiaSettings = settings
        )
    }

    /**
     * Most collaborators are fetched from the subcomponents at the moment this method runs.
     * serviceSourceProvider() is called twice: once for serviceSource and once for the new
     * OverflowComponentFactory. additionalPredicates is a lambda that ignores its argument and
     * does nothing.
     */
    fun defaultFeedDependencies(
        application: Application,
        activity: AppCompatActivity,
        viewModelStoreOwner: ViewModelStoreOwner,
        telemetrySubcomponent: TelemetrySubcomponent,
        serviceSubcomponent: ServiceSubcomponent,
        fragmentFactorySubcomponent: FragmentFactorySubcomponent,
        personalizationSubcomponent: PersonalizationSubcomponent,
        userSessionSubcomponent: UserSessionSubcomponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        layoutDependencies: ZalraTiaDependencies,
        contentUriFactory: ContentUriFactory,
        prinoTiaConfiguration: PrinoTiaConfiguration,
        defaultPersonalizationFactory: ComponentPersonalization.Factory,
        lifecycleRefreshTrigger: LifecycleRefreshTrigger,
        fetchContentPredicate: FetchContentPredicate,
        viewDependencies: PrinoTiaViewDependencies,
        prinoTiaArguments: PrinoTiaArguments,
        scrollToTopEvents: Observable<ScrollEvent>
    ): PrinoTiaDependencies {
        // sharedPool receives the literal 50 rather than a parameter, so changing it means editing
        // this line.
        return PrinoTiaDependencies(
            application = application,
            activity = activity,
            viewModelStoreOwner = viewModelStoreOwner,
            prinoTiaArguments = prinoTiaArguments,
            repository = serviceSubcomponent.prinoTiaRepository(),
            sharedPool = 50,
            fetchMediator = fetchContentPredicate,
            fetchRepository = serviceSubcomponent.fetchContentRepository(),
            notifyReadyRefresh = lifecycleRefreshTrigger,
            viewDependencies = viewDependencies,
            courierBridge = layoutDependencies.courierBridge,
            telemetryDispatcher = telemetrySubcomponent.telemetryDispatcher(),
            shareData = shareApplicationData,
            serviceSource = serviceSubcomponent.serviceSourceProvider(),
            authorizationChanges = userSessionSubcomponent.authorizationChanges(),
            prinoTiaConfiguration = prinoTiaConfiguration,
            additionalPredicates = { _ -> },
            deepLinkFactory = deepLinkFactory,
            personalizationSettings = personalizationSubcomponent.personalizationSettings(),
            componentPersonalizationPolicy = personalizationSubcomponent.personalizationPolicy(),
            defaultPersonalizationFactory = defaultPersonalizationFactory,
            bookmarkPersonalizationRepository = personalizationSubcomponent.bookmarkPersonalizationRepository(),
            followPersonalizationRepository = personalizationSubcomponent.followPersonalizationRepository(),
            itemProgressRepository = personalizationSubcomponent.progressPersonalizationRepository(),
            completedItemsRepository = personalizationSubcomponent.downloadPersonalizationRepository(),
            navigationPersonalizationRepository = personalizationSubcomponent.navigationPersonalizationRepository(),
            playbackPositionRepository = personalizationSubcomponent.playbackPersonalizationRepository(),
            feedScreenFactory = fragmentFactorySubcomponent.feedScreenFactory(),
            presentationMode = fragmentFactorySubcomponent.fragmentDependencies(),
            router = fragmentFactorySubcomponent.fragmentRouter(),
            componentFactory = OverflowComponentFactory(contentUriFactory, serviceSubcomponent.serviceSourceProvider()),
            downloadStatusRepository = serviceSubcomponent.downloadStatusRepository(),
            scrollToTopEvents = scrollToTopEvents
        )
    }

    /**
     * Title and subtitle are resolved to strings immediately through stringHelper, while the icon
     * is passed on as a drawable resource id. All three come from the saved-tab resources imported
     * as R.
     */
    fun defaultEmptyFeedConfigurationOverrides(
        stringHelper: StringHelper
    ): PrinoTiaConfiguration.EmptyFeedConfigurationOverrides {
        return PrinoTiaConfiguration.EmptyFeedConfigurationOverrides(
            title = stringHelper.getString(R.string.saved_tab_empty_layout_title),
            subtitle = stringHelper.getString(R.string.saved_tab_empty_layout_subtitle),
            icon = R.drawable.saved_tab_empty_layout_icon
        )
    }

    /**
     * The trigger wraps a lambda, so the merged stream is built when the trigger is invoked, not
     * when this method runs.
     */
    fun defaultFeedRefreshSignal(serviceSubcomponent: ServiceSubcomponent): LifecycleRefreshTrigger {
        return LifecycleRefreshTrigger {
            // Emissions from user and session changes interleave as they arrive. For example, one
            // user change and two session changes yield three refresh events. An error from either
            // source ends the merged stream.
            Observable.merge(
                serviceSubcomponent.userRepository().changes(),
                serviceSubcomponent.sessionRepository().changes()
            ).map {
                // The change value itself is discarded and a new RefreshTriggerEvent is created
                // for each emission, so every change asks for the same kind of refresh.
                RefreshTriggerEvent()
            }
        }
    }

    /**
     * Builds the top-level list factory with fixed spacing, a background-less screen treatment,
     * and a per-component spacing rule driven by isNavigationBarEnabled.
     */
    fun defaultListFactoryConfiguration(
        listFactoryConfiguration: ListFactoryConfiguration,
        isNavigationBarEnabled: Boolean
    ): ListFactory {
        // Two spacing entries. The first is 20dp padding on all sides with a 16dp value. The
        // second is 120dp horizontal and 24dp vertical padding with a 24dp value.
        val listSpacing = ListSpacing(
            ListSpacing.Spacing(PaddingValues(20.dp), 16.dp),
            ListSpacing.Spacing(PaddingValues(horizontal = 120.dp, vertical = 24.dp), 24.dp)
        )
        // copy keeps every other field of the caller's configuration and forces
        // supportTextSelection to true. The caller's own object is left unchanged.
        val configuration = listFactoryConfiguration.copy(
            supportTextSelection = true
        )
        // The same listSpacing instance supplies both the item spacing and the base for the
        // decorator, so editing it changes both.
        return DefaultTopLevelListFactory(
            itemSpacingConfiguration = listSpacing,
            containerDecorator = TopLevelContainerDecorator(
                screenTreatment = ScreenTreatment.ScreenTreatmentNoBackground,
                // Interest tag components get a tighter item spacing when the flag is set.
                spacingDecorator = { componentData ->
                    when {
                        // The rule is evaluated per component. Only the combination of flag true
                        // and an InterestTagComponentDetail takes the first branch, which keeps
                        // every other field of verticalSpacing() and only sets gutters to 8dp.
                        // With the flag false, even interest tags get the plain vertical spacing.
                        isNavigationBarEnabled && componentData.detail is InterestTagComponentDetail ->
                            listSpacing.verticalSpacing().copy(
                                gutters = 8.dp
                            )
                        else -> listSpacing.verticalSpacing()
                    }
                }
            ),
            listFactoryConfiguration = configuration
        )
    }

    /**
     * Returns its argument as is; no theme value is changed here.
     */
    fun passThroughTheme(
        override: ThemeConfiguration
    ): ThemeConfiguration = override

    /** Turns the layout's scroll-to-top events into feed scroll-to-top events. */
    fun layoutScrollToTop(
        layoutDependenciesModule: ZalraTiaDependencies
    ): Observable<ScrollEvent> =
        layoutDependenciesModule.scrollToTopEvents.map {
            // Each layout event becomes the ScrollEvent object, with no payload carried over, so
            // one layout event gives exactly one feed event.
            ScrollEvent
        }

    /**
     * Builds the ScrollListener with the RxJava computation scheduler for background work and the
     * Android main-thread scheduler for UI work.
     */
    fun schedulers(): ScrollListener {
        return ScrollListener(
            computationScheduler = Schedulers.computation(),
            uiScheduler = AndroidSchedulers.mainThread()
        )
    }
}
