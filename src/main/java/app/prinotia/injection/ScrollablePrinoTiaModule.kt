package app.prinotia.injection

import actions.ComponentActionSink
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.di.ActivityComponent
import app.prinotia.AppComponent
import app.di.ComponentFactoryHolder
import app.di.SessionComponent
import app.di.AuthorizationComponent as UserSessionComponent
import app.di.ServiceSubcomponent
import app.di6.ActivityMviComponent
import app.content.DefaultFeatureContext
import app.feed2.PrinoTiaConfiguration
import app.theme2.ThemeConfiguration
import app.ui.common.ComposableSlot
import cards.lists.DefaultLazyContainerScrollStateProvider
import cards.lists.ScaffoldRenderer
import prinotia.ComponentConfigurationContextDependencies
import prinotia.PrinoTiaArguments
import prinotia.PrinoTiaArgumentsBundleReader
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaToolbarFragment
import prinotia.PrinoTiaViewDependencies
import courier.Courier
import deeplink.DeepLinkFactory
import deeplinks.DeepLinkParserFactory
import downloadstate.DownloadStateResult
import io.reactivex.Observable
import messaging.PersonalizationMessaging
import routing.ContentUriFactory
import share.ShareApplicationData
import app.theme.ApplicationTheme
import theme.CustomTheme
import theme.PrismColorPalette

/**
 * Scrollable variant of the feed wiring. It adds a lazy container scroll state provider and
 * a feature context builder. It overrides style accent colors inline, passes no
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
    fun createViewDependencies(
        fragment: PrinoTiaToolbarFragment,
        serviceSubcomponent: ServiceSubcomponent,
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
        prinoTiaSettings = serviceSubcomponent.prinoTiaSettings(),
        lifecycle = fragment.lifecycle,
        fragmentManager = fragment.childFragmentManager
    )

    /**
     * Builds a new feature context builder on every call.
     */
    fun newBuilder(): DefaultFeatureContext.Builder = DefaultFeatureContext.Builder()

    /**
     * Same as PrinoTiaModule apart from adSlotFilterPredicate, which is read from
     * secondSubcomponent. pageSize stays fixed at 50, and nothing reacts to loading state changes. Subcomponent
     * member names differ from the roles they fill, so follow the assignments below, not the
     * names.
     */
    fun createPrinoTia(
        application: Application,
        activity: AppCompatActivity,
        fragment: PrinoTiaToolbarFragment,
        telemetrySubcomponent: SessionComponent,
        serviceSubcomponent: ServiceSubcomponent,
        fragmentFactorySubcomponent: ComponentFactoryHolder,
        personalizationSubcomponent: app.prinotia.AppComponent,
        adSubcomponent: ActivityComponent,
        userSessionSubcomponent: UserSessionComponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        contentUriFactory: ContentUriFactory,
        prinoTiaConfiguration: PrinoTiaConfiguration,
        defaultPersonalizationFactory: DownloadStateResult.ComponentPersonalizationBuilder,
        componentConfigurationContext: ComponentConfigurationContextDependencies,
        courier: Courier,
        viewDependencies: PrinoTiaViewDependencies,
        scrollToTopEvents: Observable<Unit>,
        prinoTiaArguments: PrinoTiaArguments
    ): PrinoTiaDependencies = PrinoTiaDependencies(
        application = application,
        activity = activity,
        viewModelStoreOwner = fragment,
        prinoTiaArguments = prinoTiaArguments,
        prinoTiaRepository = serviceSubcomponent.prinoTiaRepository(),
        fetchContentRepository = serviceSubcomponent.fetchContentRepository(),
        personalizationPolicy = personalizationSubcomponent.options(),
        bookmarkPersonalizationRepository = personalizationSubcomponent.accountService(),
        followPersonalizationRepository = personalizationSubcomponent.syncer(),
        progressPersonalizationRepository = personalizationSubcomponent.router(),
        navigationPersonalizationRepository = personalizationSubcomponent.context(),
        downloadPersonalizationRepository = personalizationSubcomponent.profileStore(),
        playbackPersonalizationRepository = personalizationSubcomponent.filterEngine(),
        downloadSettingsRepository = serviceSubcomponent.sessionTracker(),
        feedScreenFactory = fragmentFactorySubcomponent.logger,
        fragmentDependencies = fragmentFactorySubcomponent.settings,
        fragmentRouter = fragmentFactorySubcomponent.useCase,
        adSlotFilterPredicate = adSubcomponent.secondSubcomponent(),
        authorizationChanges = userSessionSubcomponent.authorizationChanges(),
        pageSize = 50,
        componentConfigurationContext = componentConfigurationContext,
        viewDependencies = viewDependencies,
        courier = courier,
        shareApplicationData = shareApplicationData,
        prinoTiaConfiguration = prinoTiaConfiguration,
        deepLinkFactory = DeepLinkParserFactory(listOf(deepLinkFactory)),
        defaultPersonalizationFactory = defaultPersonalizationFactory,
        systemEventRelay = serviceSubcomponent.eventBus(),
        scrollToTopEvents = scrollToTopEvents
    )

    // Every scroll-to-top request for this feed's layout section asks the feed to scroll back to the top.
    fun observeComponent(
        zalraTiaMviComponent: ActivityMviComponent,
        prinoTiaArguments: PrinoTiaArguments
    ): Observable<Unit> =
        zalraTiaMviComponent.scrollToTopEvents(prinoTiaArguments.layoutSectionId).map { }
}
