/*
 * Assembles the dependency bundle for the Quavoza screen, which is an activity rather than a
 * fragment. Layout arguments are parsed from the launching Intent's extras, view dependencies use
 * the activity's fragment manager, and the section layout is built from both.
 * provideQuavoZaSection combines these with repositories and services read from four
 * subcomponents, plus a new toolbar and a shared root component, into one ZalraTiaDependencies. As
 * in the Watch module, arguments and view dependencies must be provided before the section
 * composable, and everything must exist before the bundle.
 */
package app.quavoza

import analytics.Analytics
import android.app.Application
import app.R
import app.prinotia.AppComponent
import app.di.AppComponent2
import app.di.AppSessionComponent
import app.di.ComponentFactoryHolder
import app.di.SessionComponent
import app.zalratia.ZalraTiaDependencies
import app.zalratia.LayoutArguments
import app.zalratia.ViewDependencies
import app.zalratia.parse
import app.toolbar.MviToolbar
import com.evtetec.velmedex.quavoza.QuavoZaActivity
import localization.LocalizedStrings
import resources.IntegerHelper
import helpers.StringHelper
import courier.Courier
import entity.layout.view.ZalraTiaConfiguration
import entity.layout.view.EntitySectionLayout
import entity.layout.view.SectionComposable
import deeplink.DeepLinkFactory
import share.ShareApplicationData
import theme.Theme
import messaging.PersonalizationMessaging
import app.theme.ApplicationTheme
import theming.CustomTheme

/**
 * This is the module that provides items for the [ZalraTiaDependencies] for the [QuavoZaActivity] class.
 * Any new dependencies should be added here.
 */
class QuavoZaModule {

    /**
     * Builds the dependencies for QuavoZaActivity. The activity is passed as both context
     * and fragment. The personalization repositories are read from the AppComponent subcomponent
     * instead of being taken as parameters.
     */
    fun provideQuavoZaSection(
            application: Application,
            activity: QuavoZaActivity,
            serviceSubcomponent: AppComponent2,
            telemetrySubcomponent: SessionComponent,
            personalizationSubcomponent: AppComponent,
            castSubcomponent: AppSessionComponent,
            shareApplicationData: ShareApplicationData,
            deepLinkFactory: DeepLinkFactory,
            personalizationMessaging: PersonalizationMessaging,
            courier: Courier,
            backStackMonitor: Analytics,
            layoutArguments: LayoutArguments,
            zalraTiaConfiguration: ZalraTiaConfiguration,
            viewDependencies: ViewDependencies,
            sectionComposable: SectionComposable): ZalraTiaDependencies  {
        val authDependencies = telemetrySubcomponent.auth
        // The section source here is homeLayoutSource, not the zalraTiaRepository used by the
        // Watch screen.
        val section = serviceSubcomponent.homeLayoutSource
        // The fetch content repository also comes from the service subcomponent, rather than from
        // an in-module object that always returns empty.
        val fetchContentRepository = serviceSubcomponent.fetchContentRepository
        val eventBus = serviceSubcomponent.eventBus
        // The message builder and the notification use case are extra inputs that the Watch bundle
        // omits. Each repository below is bound to the AppComponent property on its line, and
        // those property names differ from the repository names, so trace a repository by its
        // property.
        val messageBuilder = personalizationSubcomponent.observerFactory
        val notificationSubscribeUseCase = personalizationSubcomponent.preferences
        val bookmarkPersonalizationRepository = personalizationSubcomponent.accountService
        val followPersonalizationRepository = personalizationSubcomponent.syncer
        val progressPersonalizationRepository = personalizationSubcomponent.router
        val downloadPersonalizationRepository = personalizationSubcomponent.profileStore
        val navigationPersonalizationRepository = personalizationSubcomponent.context
        val playbackPersonalizationRepository = personalizationSubcomponent.filterEngine
        val followingCountPersonalizationRepository = personalizationSubcomponent.cacheStore
        val interestBasedRecommendationsPersonalizationRepository = personalizationSubcomponent.tokenStore
        val downloadSettingsRepository = serviceSubcomponent.sessionTracker
        val oneIDRepository = serviceSubcomponent.oneIdRepository
        val castSessionState = castSubcomponent.castSessionState
        // A new MviToolbar is built on the activity on every call, so repeated calls do not share
        // a toolbar.
        val toolbarComponent = MviToolbar(activity)
        // RootComponentHolder is referenced without a call, so every bundle built here shares that
        // one instance.
        val rootComponent = RootComponentHolder

        // The activity is the view model store owner, so view models scoped through it last as
        // long as the activity. scrollToTopEvents is not passed, so its constructor default
        // applies.
        return ZalraTiaDependencies(
                application = application,
                activity = activity,
                viewModelStoreOwner = activity,
                arguments = layoutArguments,
                shareApplicationData = shareApplicationData,
                deepLinkFactory = deepLinkFactory,
                configuration = zalraTiaConfiguration,
                parentCourier = courier,
                authDependencies = authDependencies,
                section = section,
                sectionComposable = sectionComposable,
                bookmarkPersonalizationRepository = bookmarkPersonalizationRepository,
                followPersonalizationRepository = followPersonalizationRepository,
                progressPersonalizationRepository = progressPersonalizationRepository,
                downloadPersonalizationRepository = downloadPersonalizationRepository,
                navigationPersonalizationRepository = navigationPersonalizationRepository,
                playbackPersonalizationRepository = playbackPersonalizationRepository,
                followingCountPersonalizationRepository = followingCountPersonalizationRepository,
                interestBasedRecommendationsPersonalizationRepository = interestBasedRecommendationsPersonalizationRepository,
                fetchContentRepository = fetchContentRepository,
                downloadSettingsRepository = downloadSettingsRepository,
                systemEventRelay = eventBus,
                identityRepository = oneIDRepository,
                personalizationMessageFunction = { action, lifecycle ->
                    personalizationMessaging.message(action, lifecycle)
                },
                messageBuilder2 = messageBuilder,
                notificationSubscribeUseCase = notificationSubscribeUseCase,
                castSessionState = castSessionState,
                rootComponent = rootComponent,
                backStackMonitor = backStackMonitor,
                toolbarComponent = toolbarComponent,
                viewDependencies = viewDependencies
        )
    }

    /**
     * Same wrapping as in the Watch module; the result feeds the personalizationMessageFunction
     * lambda in provideQuavoZaSection.
     */
    fun providePersonalizationMessaging(stringHelper: StringHelper): PersonalizationMessaging =
            LocalizedStrings(stringHelper)

    /**
     * requireNotNull throws IllegalArgumentException when the launching Intent has no extras, so
     * the activity must be started with extras present, for example through
     * QuavoZaIntents.
     */
    fun provideLayoutArguments(
            activity: QuavoZaActivity
    ): LayoutArguments = requireNotNull(activity.intent.extras).parse()

    /**
     * Relies entirely on the constructor defaults, whereas the Watch module forces the mini player
     * on and takes the grid flag as input.
     */
    fun defaultZalraTiaConfiguration(): ZalraTiaConfiguration {
        return ZalraTiaConfiguration()
    }

    /**
     * Uses the activity's supportFragmentManager, since there is no parent fragment to nest under.
     */
    fun provideViewDependencies(
            activity: QuavoZaActivity,
            applicationTheme: ApplicationTheme,
            customTheme: CustomTheme,
            theme: Theme
    ) = ViewDependencies(
            applicationTheme = applicationTheme,
            theme = theme,
            customTheme = customTheme,
            fragmentManager = activity.supportFragmentManager)

    /**
     * Same construction as the Watch module's copy: layout arguments and view dependencies must be
     * provided first, and the grid item count comes from the integer resource.
     */
    fun provideSectionComposable(
            fragmentFactorySubcomponent: ComponentFactoryHolder,
            layoutArguments: LayoutArguments,
            viewDependencies: ViewDependencies,
            integerHelper: IntegerHelper
    ): SectionComposable {
        return EntitySectionLayout(
                repository = fragmentFactorySubcomponent.repository,
                layoutIdentifier = layoutArguments.layoutIdentifier,
                layoutEnabled = true,
                gridItemCount = integerHelper.resolve(R.integer.prism_grid_count),
                navigator = viewDependencies.navigator)
    }
}
