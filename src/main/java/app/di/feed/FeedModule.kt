/*
 * Builds the dependency bundles for the feed screen's PrinoTia view. The configuration, view
 * dependencies, status bar context and tab-selection stream each come from their own provider, and
 * providePrinoTiaView folds them into one PrinoTiaDependencies object along with members pulled
 * from several subcomponents. provideVisibilityScrollListener supplies the listener that the
 * configuration stores as its visibility tracker. Several inputs are bound to a single activity:
 * its support fragment manager, its lifecycle and a FollowingTagsSource built on it. As a result,
 * each bundle belongs to the activity it was built for.
 */
package app.di.feed

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import actions.ComponentActionSink
import cards.lists.DefaultLazyContainerScrollStateProvider
import cards.lists.ScaffoldRenderer
import prinotia.ComponentConfigurationContextDependencies
import prinotia.PrinoTiaArguments
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaViewDependencies
import prinotia.view.ScrollEvent
import app.contentlinks.ContentUriResolver
import deeplink.DeepLinkFactory
import app.di.ActivityComponent
import app.di.FragmentFactorySubcomponent
import app.di.ServiceSubcomponent
import app.di.TelemetrySubcomponent
import app.di.UserSessionSubcomponent
import app.zalratia.ZalraTiaDependencies
import app.feed.DownloadStateResult
import app.feed2.PrinoTiaConfiguration
import app.following.tags.FollowingTagsMapper
import app.following.tags.FollowingTagsSource
import routing.ContentUriFactory
import app.action.ComponentAction
import app.action.ComponentLifecycle
import messaging.PersonalizationMessaging
import app.personalization.PersonalizationSubcomponent
import share.ShareApplicationData
import app.theme.ApplicationTheme
import app.theme.CustomTheme
import theme.PrismColorPalette
import app.theme2.ThemeConfiguration
import app.ui.common.ComposableSlot
import scroll.ScrollListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeedModule {

    fun provideStatusBarComponent(
        serviceSubcomponent: ServiceSubcomponent,
        activity: AppCompatActivity
    ): ComponentConfigurationContextDependencies {
        // The tag source is built from the billing client and the given activity, so each activity
        // gets its own; the following updates come from the following repository through
        // FollowingTagsMapper.
        val followingTagSource = FollowingTagsSource(serviceSubcomponent.billingClient, activity)
        return ComponentConfigurationContextDependencies(
            followingTagSource,
            FollowingTagsMapper.createFollowingUpdates(serviceSubcomponent.followingRepository))
    }

    fun providePrinoTiaConfiguration(visibilityScrollListener: ScrollListener): PrinoTiaConfiguration {
        // Hides the app bar, shows the feed in light mode and has the recycler poll for scroll,
        // with the injected listener doing visibility tracking.
        return PrinoTiaConfiguration(
            toolbarState = PrinoTiaConfiguration.AppBarState.APPBAR_GONE,
            showInLightMode = true,
            visibilityTracker = visibilityScrollListener,
            recyclerPollingForScroll = true
        )
    }

    fun providePrinoTiaViewDependencies(
        activity: AppCompatActivity,
        serviceSubcomponent: ServiceSubcomponent,
        personalizationMessaging: PersonalizationMessaging,
        applicationTheme: ApplicationTheme,
        lifecycle: Lifecycle,
        listFactory: ScaffoldRenderer,
        componentToComposeRender: ComposableSlot,
        componentActionSink: ComponentActionSink,
        themeConfiguration: ThemeConfiguration,
        customTheme: CustomTheme,
        listScrollStateProvider: DefaultLazyContainerScrollStateProvider,
        prismColorPalette: PrismColorPalette
    ): PrinoTiaViewDependencies {
        // Both color schemes take their background color from the Prism palette.
        val configuration = themeConfiguration.let {

            // copy replaces only themeBackgroundColor, so every other field of each style keeps
            // the value from the injected configuration.
            val primary = it.primaryStyle.copy(
                themeBackgroundColor = prismColorPalette.primaryBackground
            )
            val secondary = it.secondaryStyle.copy(
                themeBackgroundColor = prismColorPalette.secondaryBackground
            )
            // Only the two style fields are replaced; any other setting of the configuration
            // passes through as injected.
            it.copy(
                primaryStyle = primary,
                secondaryStyle = secondary
            )
        }
        // Groups the application theme, the recoloured configuration and the custom theme into the
        // one theme value that is passed first, positionally, to PrinoTiaViewDependencies.
        val themeConfig = PrinoTiaViewDependencies.ComponentThemeConfig(
            applicationTheme = applicationTheme,
            themeConfiguration = configuration,
            customTheme = customTheme
        )

        val componentListener = serviceSubcomponent.prinoTiaListener
        // Takes the activity's support fragment manager rather than a fragment's child manager,
        // which ties these view dependencies to that activity.
        val manager = activity.supportFragmentManager
        // personalizationMessageProvider forwards each call to personalizationMessaging.message
        // with the same action and lifecycle, so messages are produced when the view asks for
        // them, not while this bundle is built.
        return PrinoTiaViewDependencies(
            themeConfig,
            listFactory = listFactory,
            componentActionSink = componentActionSink,
            composableSlot = componentToComposeRender,
            listScrollStateProvider = listScrollStateProvider,
            personalizationMessageProvider = { action: ComponentAction, personalizationLifecycle: ComponentLifecycle ->
                personalizationMessaging.message(action, personalizationLifecycle)
            },
            lifecycle = lifecycle,
            fragmentManager = manager,
            componentListener = componentListener)
    }

    fun providePrinoTiaView(
        application: Application,
        activity: AppCompatActivity,
        viewModelStoreOwner: ViewModelStoreOwner,
        telemetrySubcomponent: TelemetrySubcomponent,
        serviceSubcomponent: ServiceSubcomponent,
        fragmentFactorySubcomponent: FragmentFactorySubcomponent,
        personalizationSubcomponent: PersonalizationSubcomponent,
        adSubcomponent: ActivityComponent,
        userSessionSubcomponent: UserSessionSubcomponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        contentUriFactory: ContentUriFactory,
        prinoTiaConfiguration: PrinoTiaConfiguration,
        defaultPersonalizationFactory: DownloadStateResult.ComponentPersonalizationBuilder,
        componentConfigurationContext: ComponentConfigurationContextDependencies,
        layoutDependencies: ZalraTiaDependencies,
        viewDependencies: PrinoTiaViewDependencies,
        scrollToTopEvents: Observable<*>,
        prinoTiaArguments: PrinoTiaArguments
    ): PrinoTiaDependencies {
        // The first three arguments are positional and must line up with the constructor's first
        // three parameters, while all later ones are named. element gets the fixed value 50, and
        // componentToggleListener gets an empty lambda, so toggle callbacks from this bundle do
        // nothing. A new ContentUriResolver is built on every call from the content URI factory
        // and the service subcomponent's eventBus. The personalization members all come from the
        // personalization subcomponent, and the fragment, task and navigator members come from the
        // fragment factory subcomponent.
        return PrinoTiaDependencies(
            application,
            activity,
            viewModelStoreOwner,
            prinoTiaArguments = prinoTiaArguments,
            AppContentRepository = serviceSubcomponent.contentRepository,
            element = 50,
            componentConfigurationContext = componentConfigurationContext,
            personalizationDate = serviceSubcomponent.personalizationDate,
            componentDependencies = viewDependencies,
            telemetryService = layoutDependencies.parentCourier,
            flinks = telemetrySubcomponent.auth,
            shareApplicationData = shareApplicationData,
            imageLoaderProvider = serviceSubcomponent.eventBus,
            userSession = userSessionSubcomponent.userSession,

            componentToggleListener = { },

            prinoTiaConfiguration = prinoTiaConfiguration,
            deepLinkFactory = deepLinkFactory,
            personalizationOptions = personalizationSubcomponent.options,
            personalizationPolicyBuilder = defaultPersonalizationFactory,
            accountService = personalizationSubcomponent.accountService,
            timeZoneHelper = personalizationSubcomponent.syncer,
            personalizationPoliciesCache = personalizationSubcomponent.policiesCache,
            personalizationRepository = personalizationSubcomponent.personalizationRepository,
            downloadMessageGenerator = personalizationSubcomponent.downloadMessageGenerator,
            uriStringAdapter = personalizationSubcomponent.filterEngine,
            taskProvider = fragmentFactorySubcomponent.taskProvider,
            AppContainer = fragmentFactorySubcomponent.appContainer,
            navigator2 = fragmentFactorySubcomponent.fragmentNavigator,
            contentUriResolver = ContentUriResolver(contentUriFactory, serviceSubcomponent.eventBus),
            adSlotFilter = adSubcomponent.adSlotFilter,
            decorationProvider = serviceSubcomponent.decorationProvider,
            scrollToTopEvents = scrollToTopEvents)
    }

    /**
     * Each tab selection is mapped to the single ScrollEvent object, so subscribers learn that a
     * selection happened but not which tab. Errors and completion pass through map unchanged. The
     * result fits the Observable<*> that providePrinoTiaView accepts as scrollToTopEvents.
     */
    fun provideTabSelectionEvents(layoutDependenciesModule: ZalraTiaDependencies): Observable<ScrollEvent> {
        // map is lazy, so nothing subscribes to tabSelectionEvents until a consumer subscribes to
        // the returned stream, and each new subscriber gets its own subscription upstream.
        return layoutDependenciesModule.tabSelectionEvents.map {
            ScrollEvent
        }
    }

    fun provideVisibilityScrollListener(): ScrollListener {
        // A computation-pool scheduler is passed first and the Android main-thread scheduler
        // second; ScrollListener decides which work runs on each, so this order must match its
        // constructor's parameters.
        return ScrollListener(
            Schedulers.computation(),
            AndroidSchedulers.mainThread())
    }
}
