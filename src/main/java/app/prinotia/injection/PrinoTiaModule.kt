/*
 * Assembles the feed's dependencies for a toolbar fragment using plain functions that hold no
 * state. The fragment's arguments bundle is parsed into PrinoTiaArguments. That result feeds both
 * observeComponent, which turns the layout section's scroll-to-top stream into an
 * Observable<Unit>, and createPrinoTia. createViewDependencies groups the theme, renderer, action
 * sink, messaging, and the fragment's lifecycle and child fragment manager into
 * PrinoTiaViewDependencies. createPrinoTia combines that bundle with repositories and providers
 * read from the service, personalization, fragment-factory, ad and user-session subcomponents.
 * Because createPrinoTia takes the arguments, view dependencies and scroll stream as inputs, those
 * must be built before it is called.
 */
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
import courier.Courier
import deeplink.DeepLinkFactory
import deeplinks.DeepLinkParserFactory
import downloadstate.DownloadStateResult
import io.reactivex.Observable
import messaging.PersonalizationMessaging
import prism.PrismContentConfiguration
import routing.ContentUriFactory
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
    fun applyPrismPalette(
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
     * Builds the view-side bundle that createPrinoTia receives. The three theme inputs are grouped
     * into one ComponentThemeConfig, and the theme configuration is passed on exactly as received,
     * so any palette change must already be applied to it. The messaging provider is a lambda that
     * forwards each action and lifecycle to personalizationMessaging on every call instead of
     * caching a result. Lifecycle and childFragmentManager come from this fragment instance, so
     * the result belongs to that one fragment. prismContentConfiguration may be null and is passed
     * through unchanged.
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
        prinoTiaSettings = serviceSubcomponent.prinoTiaSettings(),
        lifecycle = fragment.lifecycle,
        fragmentManager = fragment.childFragmentManager
    )

    /**
     * pageSize is fixed at 50 items per request, and nothing reacts to loading state changes. The ad
     * predicate is firstSubcomponent, while the scrollable variant uses secondSubcomponent.
     * Several subcomponent members have names that differ from the role they fill, so follow the
     * assignments below, not the names.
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
        prinoTiaArguments: PrinoTiaArguments,
        scrollToTopEvents: Observable<Unit>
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
        adSlotFilterPredicate = adSubcomponent.firstSubcomponent(),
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
        component: ActivityMviComponent,
        prinoTiaArguments: PrinoTiaArguments
    ): Observable<Unit> =
        component.scrollToTopEvents(prinoTiaArguments.layoutSectionId).map { }
}
