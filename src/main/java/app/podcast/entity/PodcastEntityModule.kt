/*
 * Assembles the object graph for the podcast entity screen. provideLayoutArguments parses the
 * activity's intent extras into LayoutArguments, which provideSectionComposable and
 * createEntityScreen both consume. provideViewDependencies builds the themed view layer, whose
 * header slot draws a podcast lead through the HeaderComponentBinder. createEntityScreen then
 * joins these with repositories taken from the service, telemetry and app components into one
 * ZalraTiaDependencies. The view dependencies must exist before the section composable is built,
 * because its layout options are read from them.
 */
package app.podcast.entity

import helpers.IntegerHelper
import helpers.StringHelper
import android.app.Application
import androidx.compose.runtime.Composable
import app.velmedex.components.HeaderComponentBinder
import app.prinotia.AppComponent
import app.di.ServiceSubcomponent
import app.di.AppSessionComponent
import app.di.ComponentFactoryHolder as FragmentFactorySubcomponent
import app.di.SessionComponent as TelemetrySubcomponent
import app.zalratia.ArgumentsParser
import app.zalratia.ZalraTiaDependencies
import app.zalratia.LayoutArguments
import app.zalratia.ViewDependencies
import com.evtetec.cuento.entity.podcast.PodcastEntityActivity
import localization.LocalizedStrings
import contentdefaults.NoOpFetchContentRepository
import app.cards2.ComponentData
import deeplink.DeepLinkFactory
import share.ShareApplicationData
import podcast.PodcastLeadComponentDetail
import app.R.integer as IntegerResources
import analytics.Analytics
import layout.Theme
import entity.layout.view.ZalraTiaConfiguration
import entity.layout.view.EntitySectionLayout
import entity.layout.view.SectionComposable
import app.action.ComponentAction as PersonalizationAction
import app.action.ComponentLifecycle as PersonalizationLifecycle
import messaging.PersonalizationMessaging
import app.theme.ApplicationTheme
import theme.CustomTheme

class PodcastEntityModule {
    fun defaultLayoutConfiguration() = ZalraTiaConfiguration()

    /**
     * Each personalization slot is bound to an AppComponent method whose name differs from the
     * slot, so changing a slot means checking this mapping rather than trusting names. The
     * activity is passed as both activity and ViewModelStoreOwner, so view models created here are
     * scoped to that activity.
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
            parentCourier = telemetrySubcomponent.response,
            breadCrumber = telemetrySubcomponent.auth(),
            repository = serviceSubcomponent.podcastHeroLoader(),
            sectionComposable = sectionComposable,
            bookmarkPersonalizationRepository = personalizationSubcomponent.accountService(),
            followPersonalizationRepository = personalizationSubcomponent.syncer(),
            progressPersonalizationRepository = personalizationSubcomponent.router(),
            downloadPersonalizationRepository = personalizationSubcomponent.profileStore(),
            navigationPersonalizationRepository = personalizationSubcomponent.context(),
            playbackPersonalizationRepository = personalizationSubcomponent.filterEngine(),
            followingCountPersonalizationRepository = personalizationSubcomponent.cacheStore(),
            interestBasedRecommendationsPersonalizationRepository = personalizationSubcomponent.tokenStore(),
            // The podcast's content comes with its layout's feeds; no component content is fetched.
            fetchContentRepository = NoOpFetchContentRepository(),
            downloadSettingsRepository = serviceSubcomponent.sessionTracker(),
            systemEventRelay = serviceSubcomponent.eventBus(),
            serviceSourceProvider = serviceSubcomponent.entitlements(),
            identityRepository = serviceSubcomponent.identityRepository(),
            personalizationMessageFunction = { action, lifecycle -> resolveActionLabel(personalizationMessaging, action, lifecycle) },
            backStackMonitor = backStackMonitor,
            viewDependencies = viewDependencies
        )

    /**
     * The lambda in createEntityScreen calls this on each invocation, so a label is resolved at
     * the moment an action and lifecycle stage are known rather than once during construction.
     */
    private fun resolveActionLabel(
        personalizationMessaging: PersonalizationMessaging,
        action: PersonalizationAction,
        lifecycle: PersonalizationLifecycle
    ) =
        personalizationMessaging.message(action, lifecycle)

    /**
     * The header lambda renders the lead only when the loaded value carries data, but it calls
     * content() in every case, so the action row still appears while nothing has loaded.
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
            // The lead stands in the header slot, above the page's action row.
            header = { loaded, content ->
                loaded.data?.let { data -> renderZalraTia(headerComponentBinder, data) {} }
                content()
            },
            fragmentManager = activity.supportFragmentManager
        )

    @Composable
    private fun renderZalraTia(
        headerComponentBinder: HeaderComponentBinder,
        data: ComponentData,
        componentClickHandler: (Any) -> Unit
    ) {
        // Only podcast lead details are bound, and any other detail leaves the header slot empty.
        // The cast assumes lead data is the Standard variant and throws ClassCastException for any
        // other variant.
        if (data.detail is PodcastLeadComponentDetail) {
            headerComponentBinder.bind(data as ComponentData.Standard<*>)
        }
    }

    fun provideHeaderComponentBinder(): HeaderComponentBinder = HeaderComponentBinder()

    /**
     * requireNotNull throws IllegalArgumentException when the activity was started without extras,
     * so this screen cannot be built without arguments in its intent.
     */
    fun provideLayoutArguments(activity: PodcastEntityActivity): LayoutArguments =
        ArgumentsParser.parse(requireNotNull(activity.intent.extras))

    /**
     * Backs PersonalizationMessaging with localized strings looked up through the string helper.
     */
    fun provideStringFormatter(stringHelper: StringHelper): PersonalizationMessaging = LocalizedStrings(stringHelper)

    /**
     * The grid's column count is read from the prism_grid_count integer resource, and
     * focusedComponentId passes straight through from the parsed intent arguments.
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
            integerHelper.resolve(IntegerResources.prism_grid_count),
            true,
            viewDependencies.layoutOptions
        )
}
