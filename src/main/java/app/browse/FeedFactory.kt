/*
 * Provider methods that build what a PrinoTiaToolbarFragment screen needs. Arguments are decoded
 * from the fragment's bundle. A ScaffoldRenderer is built with fixed narrow and wide spacing, and
 * that renderer plus the theme objects go into PrinoTiaViewDependencies. Those view dependencies,
 * the arguments and many repositories pulled from the DI components then become
 * PrinoTiaDependencies. So arguments, list factory and view dependencies must be produced before
 * providePrinoTia can run, and the module itself holds no state.
 */
package app.browse

import actions.ComponentActionSink
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.prinotia.AppComponent
import prinotia.ComponentConfigurationContextDependencies
import prinotia.PrinoTiaArguments
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaToolbarFragment
import prinotia.PrinoTiaViewDependencies
import prinotia.overflow.OverflowComponentFactory
import app.prinotia.toPrinoTiaArguments
import app.di.ActivityComponent
import app.di.AppComponent2
import app.di.ComponentFactoryHolder
import app.di.SessionComponent
import app.di.UserSessionComponent
import app.di6.ActivityMviComponent
import app.feed2.PrinoTiaConfiguration
import app.theme.ApplicationTheme
import app.theme.CustomTheme
import app.theme2.ThemeConfiguration
import app.ui.common.ComposableSlot
import cards.lists.DefaultTopLevelListFactory
import cards.lists.ListFactoryConfiguration
import cards.lists.ScaffoldRenderer
import cards.lists.TopLevelContainerDecorator
import prinotia.view.ScrollEvent
import courier.Courier
import deeplink.DeepLinkFactory
import feedpersonalization.ComponentPersonalization
import io.reactivex.Observable
import listspacing.ListItemSpacingConfiguration
import messaging.PersonalizationMessaging
import routing.ContentUriFactory
import share.ShareApplicationData

/**
 * Builds the dependency graph for the browse landing feed shown in a PrinoTiaToolbarFragment.
 */
class BrowseLandingPrinoTiaDependenciesModule {

    /**
     * Needs the fragment's arguments bundle to be set already.
     */
    fun providePrinoTiaArguments(fragment: PrinoTiaToolbarFragment): PrinoTiaArguments {
        // requireArguments throws IllegalStateException when the fragment has no arguments, so a
        // fragment created without a bundle fails here, not later.
        return fragment.requireArguments().toPrinoTiaArguments()
    }

    /**
     * Maps every collaborator onto PrinoTiaDependencies, mostly by calling getters on the
     * components at provision time. A few values are fixed here: the activity is passed as
     * applicationContext, the download queue cap is 50, and purchaseComponentVisibility is an
     * empty lambda that does nothing when called. serviceSubcomponent.eventBus() is called twice,
     * once for systemEventRelay and once for the OverflowComponentFactory. The scroll-to-top
     * Observable is handed over untyped as mainScreenTabController.
     */
    fun providePrinoTia(
        application: Application,
        activity: AppCompatActivity,
        fragment: PrinoTiaToolbarFragment,
        telemetrySubcomponent: SessionComponent,
        serviceSubcomponent: AppComponent2,
        fragmentFactorySubcomponent: ComponentFactoryHolder,
        personalizationSubcomponent: AppComponent,
        adSubcomponent: ActivityComponent,
        userSessionSubcomponent: UserSessionComponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        contentUriFactory: ContentUriFactory,
        prinoTiaConfiguration: PrinoTiaConfiguration,
        defaultPersonalizationFactory: ComponentPersonalization.Builder,
        componentConfigurationContext: ComponentConfigurationContextDependencies,
        courier: Courier,
        viewDependencies: PrinoTiaViewDependencies,
        prinoTiaArguments: PrinoTiaArguments,
        scrollToTopEvents: Observable<Any>
    ): PrinoTiaDependencies =
        PrinoTiaDependencies(
            application = application,
            applicationContext = activity,
            prinoTiaToolbarFragment = fragment,
            prinoTiaArguments = prinoTiaArguments,
            spanSize = serviceSubcomponent.spanSizeProvider(),
            maxDownloadQueueSize = 50,
            componentConfigurationContext = componentConfigurationContext,
            fetchContentRepository = serviceSubcomponent.fetchContentRepository(),
            viewDependencies = viewDependencies,
            entitlementRepository = courier,
            appConfig = telemetrySubcomponent.getauth(),
            shareApplicationData = shareApplicationData,
            systemEventRelay = serviceSubcomponent.eventBus(),
            authorizationChanges = userSessionSubcomponent.authorizationChanges(),
            purchaseComponentVisibility = { },
            prinoTiaConfiguration = prinoTiaConfiguration,
            deepLinkFactory = deepLinkFactory,
            personalizationPolicy = personalizationSubcomponent.getoptions(),
            contentEligibilityFactory = defaultPersonalizationFactory,
            bookmarkPersonalizationRepository = personalizationSubcomponent.getaccountService(),
            followPersonalizationRepository = personalizationSubcomponent.getsyncer(),
            progressPersonalizationRepository = personalizationSubcomponent.getrouter(),
            downloadPersonalizationRepository = personalizationSubcomponent.getprofileStore(),
            navigationPersonalizationRepository = personalizationSubcomponent.getcontext(),
            playbackPersonalizationRepository = personalizationSubcomponent.getfilterEngine(),
            screenFactory = fragmentFactorySubcomponent.getlogger(),
            fragmentDependencies = fragmentFactorySubcomponent.getsettings(),
            fragmentRouter = fragmentFactorySubcomponent.getuseCase(),
            overflowComponentFactory = OverflowComponentFactory(
                contentUriFactory, serviceSubcomponent.eventBus()
            ),
            filterPredicate = adSubcomponent.secondSubcomponent(),
            downloadSettingsRepository = serviceSubcomponent.sessionTracker(),
            mainScreenTabController = scrollToTopEvents
        )

    /**
     * Produces the list renderer that providePrinoTiaViewDependencies later takes as its
     * listFactory.
     */
    fun provideListFactory(listFactoryConfiguration: ListFactoryConfiguration): ScaffoldRenderer {

        // Narrow layout: 20dp on the start, end and bottom edges, with no top padding.
        val portraitSpacing = PaddingValues(start = 20.dp, end = 20.dp, bottom = 20.dp)
        // Wide layout: 120dp on each side and 24dp at the bottom, six times the narrow side
        // padding.
        val landscapeSpacing = PaddingValues(start = 120.dp, end = 120.dp, bottom = 24.dp)
        // Only the wide spacing uses this 24dp gap; the base spacing below uses a literal 16dp
        // instead.
        val verticalSpacing = 24.dp

        // Holds two spacing sets: baseSpacing with the narrow values and widthClassSpacing with
        // the wide ones. Which set applies is left to ListItemSpacingConfiguration.
        val configuration = ListItemSpacingConfiguration(
            baseSpacing = ListItemSpacingConfiguration.Spacing(
                contentPadding = portraitSpacing,
                verticalSpacing = 16.dp
            ),
            widthClassSpacing = ListItemSpacingConfiguration.Spacing(
                contentPadding = landscapeSpacing,
                verticalSpacing = verticalSpacing
            )
        )

        // The lambda calls currentSpacing() each time it is invoked rather than capturing one
        // value up front. The decorator therefore sees whatever spacing the configuration reports
        // at that moment.
        val container = TopLevelContainerDecorator(
            spacingDecorator = {
                configuration.currentSpacing()
            }
        )

        // The same configuration instance goes in directly and through the decorator's lambda, so
        // both read one source of spacing.
        return DefaultTopLevelListFactory(
            itemSpacingConfiguration = configuration,
            containerDecorator = container,
            listFactoryConfiguration = listFactoryConfiguration
        )
    }

    /**
     * Asks for scroll-to-top events for the layout section id in the arguments. The map swaps each
     * emission for the ScrollEvent object, dropping whatever value the component emitted.
     */
    fun providePrinoTiaChanges(
        component: ActivityMviComponent,
        prinoTiaArguments: PrinoTiaArguments
    ): Observable<ScrollEvent> =
        component.scrollToTopEvents(prinoTiaArguments.getlayoutSectionId()).map { ScrollEvent }

    /**
     * Reads fragment.childFragmentManager, which throws IllegalStateException before the fragment
     * is attached, so this must run after attachment. The message provider lambda forwards both of
     * its arguments by name to personalizationMessaging.message on each call. Settings come from
     * serviceSubcomponent.
     */
    fun providePrinoTiaViewDependencies(
        fragment: PrinoTiaToolbarFragment,
        serviceSubcomponent: AppComponent2,
        personalizationMessaging: PersonalizationMessaging,
        applicationTheme: ApplicationTheme,
        listFactory: ScaffoldRenderer,
        componentToComposeRender: ComposableSlot,
        componentActionSink: ComponentActionSink,
        themeConfiguration: ThemeConfiguration,
        customTheme: CustomTheme
    ): PrinoTiaViewDependencies =
        PrinoTiaViewDependencies(
            componentThemeConfig = PrinoTiaViewDependencies.ComponentThemeConfig(
                applicationTheme = applicationTheme,
                themeConfiguration = themeConfiguration,
                customTheme = customTheme
            ),
            listFactory = listFactory,
            componentActionSink = componentActionSink,
            composableSlot = componentToComposeRender,
            personalizationMessageProvider = { componentAction, componentLifecycle ->
                personalizationMessaging.message(
                    componentAction = componentAction,
                    componentLifecycle = componentLifecycle
                )
            },
            lifecycle = fragment.lifecycle,
            fragmentManager = fragment.childFragmentManager,
            prinoTiaSettings = serviceSubcomponent.prinoTiaSettings()
        )
}
