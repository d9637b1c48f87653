package app.podcast.entity

import helpers.IntegerHelper
import helpers.StringHelper
import android.app.Application
import androidx.compose.runtime.Composable
import app.velmedex.components.HeaderComponentBinder
import app.prinotia.AppComponent
import app.di.ServiceSubcomponent
import app.di.AppSessionComponent
import app.di.FragmentFactorySubcomponent
import app.di.TelemetrySubcomponent
import app.zalratia.ArgumentsParser
import app.zalratia.ZalraTiaDependencies
import app.zalratia.LayoutArguments
import app.zalratia.ViewDependencies
import app.toolbar.MviToolbar
import com.evtetec.cuento.entity.podcast.PodcastEntityActivity
import messaging.LocalizedStrings
import app.cards2.ComponentData
import deeplink.DeepLinkFactory
import share.ShareApplicationData
import podcast.PodcastLeadComponentDetail
import prism.IntegerResources
import analytics.Analytics
import theme.Theme
import entity.layout.view.ZalraTiaConfiguration
import entity.layout.view.EntitySectionLayout
import entity.layout.view.SectionComposable
import personalization.PersonalizationAction
import personalization.PersonalizationLifecycle
import messaging.PersonalizationMessaging
import app.theme.ApplicationTheme
import theming.CustomTheme

/**
 * Builds the dependencies for the podcast entity screen from the activity, the subcomponents and
 * the parsed launch arguments.
 */
class PodcastEntityModule {
    fun defaultLayoutConfiguration() = ZalraTiaConfiguration()

    /**
     * The activity acts as both hero and exit navigator, and the toolbar is also built on it.
     * Every personalization repository comes from the matching AppComponent accessor. The action
     * label lambda captures personalizationMessaging, so each label is looked up when it is asked
     * for.
     */
    fun createEntityScreen(
        application: Application,
        activity: PodcastEntityActivity,
        serviceSubcomponent: ServiceSubcomponent,
        telemetrySubcomponent: TelemetrySubcomponent,
        personalizationSubcomponent: AppComponent,
        castSubcomponent: AppSessionComponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        personalizationMessaging: PersonalizationMessaging,
        backStackMonitor: Analytics,
        layoutArguments: LayoutArguments,
        zalraTiaConfiguration: ZalraTiaConfiguration,
        viewDependencies: ViewDependencies,
        sectionComposable: SectionComposable
    ): ZalraTiaDependencies =
        ZalraTiaDependencies(
            application = application,
            activity = activity,
            viewModelStoreOwner = activity,
            arguments = layoutArguments,
            shareApplicationData = shareApplicationData,
            deepLinkFactory = deepLinkFactory,
            configuration = zalraTiaConfiguration,
            ratingResponse = telemetrySubcomponent.response,
            breadCrumber = telemetrySubcomponent.auth,
            heroLoader = serviceSubcomponent.heroLoader(),
            sectionComposable = sectionComposable,
            bookmarkPersonalizationRepository = personalizationSubcomponent.accountService(),
            followPersonalizationRepository = personalizationSubcomponent.syncer(),
            progressPersonalizationRepository = personalizationSubcomponent.router(),
            downloadPersonalizationRepository = personalizationSubcomponent.profileStore(),
            navigationPersonalizationRepository = personalizationSubcomponent.context(),
            playbackPersonalizationRepository = personalizationSubcomponent.filterEngine(),
            followingCountPersonalizationRepository = personalizationSubcomponent.cacheStore(),
            interestBasedRecommendationsPersonalizationRepository = personalizationSubcomponent.tokenStore(),
            dssSessionHandler = serviceSubcomponent.dssSessionHandler(),
            downloadSettingsRepository = serviceSubcomponent.sessionTracker(),
            defaultPersonalizationFactory = personalizationSubcomponent.observerFactory(),
            preferences = personalizationSubcomponent.preferences(),
            systemEventRelay = serviceSubcomponent.eventBus(),
            identityRepository = serviceSubcomponent.oneIdRepository(),
            personalizationMessageFunction = { action, lifecycle -> resolveActionLabel(personalizationMessaging, action, lifecycle) },
            cast = castSubcomponent.castManager(),
            backStackMonitor = backStackMonitor,
            toolbarHelper = MviToolbar(activity),
            viewDependencies = viewDependencies
        )

    /**
     * Passes the action and lifecycle straight to getMessage and adds no fallback of its own.
     */
    private fun resolveActionLabel(
        personalizationMessaging: PersonalizationMessaging,
        action: PersonalizationAction,
        lifecycle: PersonalizationLifecycle
    ) =
        personalizationMessaging.message(action, lifecycle)

    /**
     * The render lambda captures headerComponentBinder, so every layout render goes through this
     * single binder instance.
     */
    fun provideViewDependencies(
        activity: PodcastEntityActivity,
        applicationTheme: ApplicationTheme,
        customTheme: CustomTheme,
        theme: Theme,
        headerComponentBinder: HeaderComponentBinder
    ) = ViewDependencies(
            applicationTheme = applicationTheme,
            theme = theme,
            customTheme = customTheme,
            renderZalraTia = { data, componentClickHandler ->
                renderZalraTia(headerComponentBinder, data, componentClickHandler)
            },
            supportFragmentManager = activity.supportFragmentManager
        )

    @Composable
    private fun renderZalraTia(
        headerComponentBinder: HeaderComponentBinder,
        data: ComponentData,
        componentClickHandler: (Any) -> Unit
    ) {
        // Only podcast lead data is bound and any other component renders nothing. Lead detail
        // must arrive in ComponentData.Standard, or the cast throws ClassCastException.
        if (data.detail() is PodcastLeadComponentDetail) {
            headerComponentBinder.bind(data as ComponentData.Standard)
        }
    }

    fun provideHeaderComponentBinder(): HeaderComponentBinder = HeaderComponentBinder()

    /**
     * requireNotNull throws IllegalArgumentException when the activity is started without intent
     * extras.
     */
    fun provideLayoutArguments(activity: PodcastEntityActivity): LayoutArguments =
        ArgumentsParser.parse(requireNotNull(activity.intent.extras))

    fun provideStringFormatter(stringHelper: StringHelper): PersonalizationMessaging = LocalizedStrings(stringHelper)

    /**
     * The grid column count is read from the prism_grid_count integer resource. The focused
     * component comes from the launch arguments.
     */
    fun provideSectionComposable(
        fragmentFactorySubcomponent: FragmentFactorySubcomponent,
        layoutArguments: LayoutArguments,
        viewDependencies: ViewDependencies,
        integerHelper: IntegerHelper
    ): SectionComposable =
        EntitySectionLayout(
            fragmentFactorySubcomponent.repository,
            layoutArguments.focusedComponentId,
            integerHelper.getInt(IntegerResources.prism_grid_count),
            true,
            viewDependencies.viewDependencyRepository
        )
}
