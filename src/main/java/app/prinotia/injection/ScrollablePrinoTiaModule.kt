package app.prinotia.injection

import actions.ComponentActionSink
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.di.ActivityComponent
import app.prinotia.AppComponent
import app.di.ComponentFactoryHolder
import app.di.SessionComponent
import app.di.UserSessionComponent
import app.feed2.PrinoTiaConfiguration
import app.theme2.ThemeConfiguration
import app.ui.common.ComposableSlot
import behavior.FeedBehavior
import cards.lists.DefaultLazyContainerScrollStateProvider
import cards.lists.ScaffoldRenderer
import prinotia.ComponentConfigurationContextDependencies
import prinotia.PrinoTiaArguments
import prinotia.PrinoTiaArgumentsBundleReader
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaToolbarFragment
import prinotia.PrinoTiaViewDependencies
import content.ContentUriProvider
import courier.Courier
import deeplink.DeepLinkFactory
import defaults.DefaultPersonalization
import io.reactivex.Observable
import messaging.PersonalizationMessaging
import mvi.EntityLayoutMviComponent
import routing.ContentUriFactory
import scroll.ScrollToTopEvent
import share.ShareApplicationData
import app.theme.ApplicationTheme
import theme.CustomTheme
import theme.PrismColorPalette

/**
 * Scrollable variant of the feed wiring. It adds a lazy container scroll state provider and
 * FeedBehavior.Default. It overrides style accent colors inline, passes no
 * PrismContentConfiguration, and takes the ad slot predicate from secondSubcomponent.
 */
class ScrollablePrinoTiaModule {

    /**
     * requireArguments() throws IllegalStateException if no arguments bundle was set. Each call
     * builds a fresh PrinoTiaArguments from that bundle.
     */
    fun providePrinoTiaArguments(fragment: PrinoTiaToolbarFragment): PrinoTiaArguments =
        PrinoTiaArgumentsBundleReader.fromBundle(fragment.requireArguments())

    /**
     * The theme is adjusted here rather than by a separate provider. Only accentColor changes, and
     * the secondary style takes alternateColor, whereas PrinoTiaModule colors its secondary
     * style from secondaryColor. Lifecycle and childFragmentManager tie the result to this
     * fragment instance.
     */
    fun provideViewDependencies(
        fragment: PrinoTiaToolbarFragment,
        serviceSubcomponent: AppComponent,
        personalizationMessaging: PersonalizationMessaging,
        applicationTheme: ApplicationTheme,
        listFactory: ScaffoldRenderer,
        componentToComposeRender: ComposableSlot,
        componentActionSink: ComponentActionSink,
        themeConfiguration: ThemeConfiguration,
        customTheme: CustomTheme,
        listScrollStateProvider: DefaultLazyContainerScrollStateProvider,
        prismColorPalette: PrismColorPalette
    ): PrinoTiaViewDependencies = PrinoTiaViewDependencies(
        componentThemeConfig = PrinoTiaViewDependencies.ComponentThemeConfig(
            // Both styles take their accent color from the prism palette.
            themeConfiguration = themeConfiguration.copy(
                themeConfiguration.primaryStyle.copy(accentColor = prismColorPalette.primaryColor),
                themeConfiguration.secondaryStyle.copy(accentColor = prismColorPalette.alternateColor)
            ),
            customTheme = customTheme,
            applicationTheme = applicationTheme
        ),
        listFactory = listFactory,
        listScrollStateProvider = listScrollStateProvider,
        componentActionSink = componentActionSink,
        composableSlot = componentToComposeRender,
        personalizationMessageProvider = { action, lifecycle ->
            personalizationMessaging.message(action, lifecycle)
        },
        prinoTiaSettings = serviceSubcomponent.prinoTiaSettings,
        lifecycle = fragment.lifecycle,
        fragmentManager = fragment.childFragmentManager
    )

    /**
     * Builds a new FeedBehavior.Default on every call.
     */
    fun provideFeedBehavior(): FeedBehavior.Default = FeedBehavior.Default()

    /**
     * Same as PrinoTiaModule apart from adSlotFilterPredicate, which is read from
     * secondSubcomponent. pageSize stays fixed at 50, and loading state changes go to an empty
     * lambda. ContentUriProvider shares the serviceSourceProvider passed next to it. Subcomponent
     * member names differ from the roles they fill, so follow the assignments below, not the
     * names.
     */
    fun prinoTiaFragmentDependencies(
        application: Application,
        activity: AppCompatActivity,
        fragment: PrinoTiaToolbarFragment,
        telemetrySubcomponent: SessionComponent,
        serviceSubcomponent: AppComponent,
        fragmentFactorySubcomponent: ComponentFactoryHolder,
        personalizationSubcomponent: app.prinotia.AppComponent,
        adSubcomponent: ActivityComponent,
        userSessionSubcomponent: UserSessionComponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        contentUriFactory: ContentUriFactory,
        prinoTiaConfiguration: PrinoTiaConfiguration,
        defaultPersonalizationFactory: DefaultPersonalization.Factory,
        componentConfigurationContext: ComponentConfigurationContextDependencies,
        courier: Courier,
        viewDependencies: PrinoTiaViewDependencies,
        scrollToTopEvents: Observable<ScrollToTopEvent>,
        prinoTiaArguments: PrinoTiaArguments
    ): PrinoTiaDependencies = PrinoTiaDependencies(
        application = application,
        activity = activity,
        fragment = fragment,
        prinoTiaArguments = prinoTiaArguments,
        authenticationServiceProvider = telemetrySubcomponent.authenticationServiceProvider,
        prinoTiaRepository = serviceSubcomponent.prinoTiaRepository,
        serviceSourceProvider = serviceSubcomponent.serviceSourceProvider,
        contentUriProvider = ContentUriProvider(contentUriFactory, serviceSubcomponent.serviceSourceProvider),
        componentMapperRegistry = serviceSubcomponent.componentMapperRegistry,
        personalizationPolicy = personalizationSubcomponent.options,
        bookmarkPersonalizationRepository = personalizationSubcomponent.accountService,
        followPersonalizationRepository = personalizationSubcomponent.syncer,
        personalizationRepository = personalizationSubcomponent.router,
        personalizationEngine = personalizationSubcomponent.context,
        downloadPersonalizationRepository = personalizationSubcomponent.profileStore,
        defaultTraySource = personalizationSubcomponent.filterEngine,
        componentContentDownloadRepository = serviceSubcomponent.sessionTracker,
        feedScreenFactory = fragmentFactorySubcomponent.logger,
        navigationExecutor = fragmentFactorySubcomponent.settings,
        deepLinkResultProcessor = fragmentFactorySubcomponent.useCase,
        adSlotFilterPredicate = adSubcomponent.secondSubcomponent,
        authorizationChanges = userSessionSubcomponent.authorizationChanges,
        pageSize = 50,
        componentConfigurationContext = componentConfigurationContext,
        viewDependencies = viewDependencies,
        courier = courier,
        shareApplicationData = shareApplicationData,
        onLoadingStateChanged = { },
        feedRequestConfiguration = prinoTiaConfiguration,
        deepLinkFactory = deepLinkFactory,
        defaultPersonalizationFactory = defaultPersonalizationFactory,
        scrollToTopEvents = scrollToTopEvents
    )

    // Every layout event asks the feed to scroll back to the top.
    fun provideScrollToTopEvents(
        zalraTiaMviComponent: EntityLayoutMviComponent,
        prinoTiaArguments: PrinoTiaArguments
    ): Observable<ScrollToTopEvent> =
        zalraTiaMviComponent.layoutEvents(prinoTiaArguments.layoutId).map { ScrollToTopEvent }
}
