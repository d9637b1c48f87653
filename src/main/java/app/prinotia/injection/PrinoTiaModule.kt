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
import prism.PrismContentConfiguration
import routing.ContentUriFactory
import scroll.ScrollToTopEvent
import share.ShareApplicationData
import app.theme.ApplicationTheme
import theme.CustomTheme
import theme.PrismColorPalette

/**
 * Wires the toolbar feed fragment. Unlike ScrollablePrinoTiaModule, it passes a nullable
 * PrismContentConfiguration to the view dependencies and takes the ad slot predicate from
 * firstSubcomponent.
 */
class PrinoTiaModule {

    /**
     * requireArguments() throws IllegalStateException when the fragment was created without an
     * arguments bundle, so this must only run after arguments are set. Each call parses the bundle
     * again into a new PrinoTiaArguments.
     */
    fun provideToolbarConfiguration(fragment: PrinoTiaToolbarFragment): PrinoTiaArguments =
        PrinoTiaArgumentsBundleReader.fromBundle(fragment.requireArguments())

    // Both styles take their first color from the prism palette.
    fun provideThemeConfiguration(
        themeConfiguration: ThemeConfiguration,
        prismColorPalette: PrismColorPalette
    ): ThemeConfiguration = themeConfiguration.copy(
        themeConfiguration.primaryStyle.copy(
            themeConfiguration.primaryStyle.colors.copy(prismColorPalette.primaryColor)
        ),
        themeConfiguration.secondaryStyle.copy(
            themeConfiguration.secondaryStyle.colors.copy(prismColorPalette.secondaryColor)
        )
    )

    /**
     * The result holds the fragment's lifecycle and childFragmentManager, so it belongs to that
     * one fragment instance. prismContentConfiguration may be null and is passed through
     * unchanged. The rationale resolver calls personalizationMessaging each time it runs, not once
     * here.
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
        prismContentConfiguration: PrismContentConfiguration?
    ): PrinoTiaViewDependencies = PrinoTiaViewDependencies(
        componentThemeConfig = PrinoTiaViewDependencies.ComponentThemeConfig(
            themeConfiguration = themeConfiguration,
            customTheme = customTheme,
            applicationTheme = applicationTheme
        ),
        listFactory = listFactory,
        componentActionSink = componentActionSink,
        composableSlot = componentToComposeRender,
        prismContentConfiguration = prismContentConfiguration,
        personalizationMessageProvider = { action, lifecycle ->
            personalizationMessaging.message(action, lifecycle)
        },
        prinoTiaSettings = serviceSubcomponent.prinoTiaSettings,
        lifecycle = fragment.lifecycle,
        fragmentManager = fragment.childFragmentManager
    )

    /**
     * pageSize is fixed at 50 items per request, and loading state changes go to an empty lambda,
     * so nothing reacts to them here. ContentUriProvider is built on the same
     * serviceSourceProvider that is passed next to it, so both use one source provider. The ad
     * predicate is firstSubcomponent, while the scrollable variant uses secondSubcomponent.
     * Several subcomponent members have names that differ from the role they fill, so follow the
     * assignments below, not the names.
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
        prinoTiaArguments: PrinoTiaArguments,
        scrollToTopEvents: Observable<ScrollToTopEvent>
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
        adSlotFilterPredicate = adSubcomponent.firstSubcomponent,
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
        component: EntityLayoutMviComponent,
        prinoTiaArguments: PrinoTiaArguments
    ): Observable<ScrollToTopEvent> =
        component.layoutEvents(prinoTiaArguments.layoutId).map { ScrollToTopEvent }
}
