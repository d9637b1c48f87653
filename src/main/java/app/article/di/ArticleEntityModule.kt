/*
 * Supplies the factory methods that put together the dependencies for an article-style layout
 * screen. extractLayoutArguments parses the launching intent into LayoutArguments, which
 * createSectionComposable, createRequestMapper and createArticleEntity all take.
 * createViewDependencies builds the ViewDependencies that createSectionComposable reads
 * layoutOptions from and that createArticleEntity stores. createStringProvider,
 * createSnackbarActionsFactory and defaultLayoutConfigurartion produce further inputs, so
 * createArticleEntity has to be called last, after everything it takes has been built.
 */
package app.article.di

import android.app.Application
import analytics.Analytics
import app.article.Article2
import messaging.PersonalizationMessaging
import app.prinotia.AppComponent
import app.content.Content2
import deeplink.DeepLinkFactory
import app.di.AppComponent2
import contentdefaults.NoOpFetchContentRepository
import app.di.AppSessionComponent
import app.di.ComponentFactoryHolder
import app.di.TakeMeThereProvider
import app.di.SessionComponent as TelemetrySubcomponent
import app.entity.lead.RequestMapper
import app.zalratia.ArgumentsParser
import app.zalratia.ZalraTiaDependencies
import app.zalratia.ArgumentsHolder as LayoutArgument
import app.zalratia.LayoutArguments
import app.zalratia.ViewDependencies
import app.layout.ComponentEvent
import lookup.ComponentLookup
import ui.ConfiguredPresenter
import app.R.integer as LayoutResources
import share.ShareApplicationData
import localization.LocalizedStrings
import app.theme.ApplicationTheme
import theme.CustomTheme
import layout.Theme
import helpers.IntegerHelper
import helpers.StringHelper
import app.zalratia.NavigationBar
import personalization.LayoutSource
import entity.layout.view.ZalraTiaConfiguration
import entity.layout.view.EntitySectionLayout
import entity.layout.view.SectionComposable

/**
 * Builds [ZalraTiaDependencies] for this screen based on the entity ID included as an extra
 * within the intent that started the article screen (or another layout screen that has no module
 * of its own: topic, show, blog), as well as other injected dependencies. Such a screen's layout
 * loads through [layoutSource]; without one, through the article's.
 */
class ArticleEntityModule(private val layoutSource: LayoutSource? = null) {

    /**
     * Combines the passed-in values with repositories taken from the service and personalization
     * subcomponents into a single ZalraTiaDependencies. The activity fills both the activity slot
     * and viewModelStoreOwner, so view models are scoped to that activity. The plain
     * event-to-reference function is wrapped in a RequestMapper before it is stored.
     */
    fun createArticleEntity(
        application: Application,
        activity: NavigationBar,
        serviceSubcomponent: AppComponent2,
        telemetrySubcomponent: TelemetrySubcomponent,
        personalizationSubcomponent: AppComponent,
        castSubcomponent: AppSessionComponent,
        deepLinkFactory: DeepLinkFactory,
        shareApplicationData: ShareApplicationData,
        personalizationMessaging: PersonalizationMessaging,
        backStackMonitor: Analytics,
        telemetryContextContentReferenceSource: (ComponentEvent) -> Content2.ContentReference2,
        layoutArguments: LayoutArguments,
        zalraTiaConfiguration: ZalraTiaConfiguration,
        viewDependencies: ViewDependencies,
        sectionComposable: SectionComposable
    ): ZalraTiaDependencies {
        // personalizationMessageFunction is an adapter: each call with an action and a lifecycle
        // is forwarded unchanged to personalizationMessaging.message.
        return ZalraTiaDependencies(
            application,
            activity,
            viewModelStoreOwner = activity,
            arguments = layoutArguments,
            shareApplicationData = shareApplicationData,
            deepLinkFactory = deepLinkFactory,
            configuration = zalraTiaConfiguration,
            parentCourier = telemetrySubcomponent.response,
            breadCrumber = telemetrySubcomponent.auth(),
            repository = layoutSource ?: serviceSubcomponent.articleLayoutSource(),
            serviceSourceProvider = serviceSubcomponent.entitlements(),
            identityRepository = serviceSubcomponent.identityRepository(),
            sectionComposable = sectionComposable,
            bookmarkPersonalizationRepository = personalizationSubcomponent.accountService(),
            followPersonalizationRepository = personalizationSubcomponent.syncer(),
            progressPersonalizationRepository = personalizationSubcomponent.router(),
            downloadPersonalizationRepository = personalizationSubcomponent.profileStore(),
            navigationPersonalizationRepository = personalizationSubcomponent.context(),
            playbackPersonalizationRepository = personalizationSubcomponent.filterEngine(),
            followingCountPersonalizationRepository = personalizationSubcomponent.cacheStore(),
            interestBasedRecommendationsPersonalizationRepository = personalizationSubcomponent.tokenStore(),
            // The article's content comes with its layout's feeds; no component content is fetched.
            fetchContentRepository = NoOpFetchContentRepository(),
            downloadSettingsRepository = serviceSubcomponent.sessionTracker(),
            systemEventRelay = serviceSubcomponent.eventBus(),
            personalizationMessageFunction = { action, lifecycle ->
                personalizationMessaging.message(action, lifecycle)
            },
            telemetryContextContentReferenceSource = RequestMapper(telemetryContextContentReferenceSource),
            backStackMonitor = backStackMonitor,
            viewDependencies = viewDependencies
        )
    }

    /**
     * The fragment manager comes from the given activity, so the resulting ViewDependencies is
     * tied to that activity's lifecycle. The snackbar presenter is normally the one built by
     * createSnackbarActionsFactory.
     */
    fun createViewDependencies(
        activity: NavigationBar,
        applicationTheme: ApplicationTheme,
        customTheme: CustomTheme,
        theme: Theme,
        snackbarActionsFactory: ConfiguredPresenter
    ): ViewDependencies {
        return ViewDependencies(
            applicationTheme = applicationTheme,
            theme = theme,
            customTheme = customTheme,
            fragmentManager = activity.supportFragmentManager,
            snackbarAction = snackbarActionsFactory
        )
    }

    /**
     * The parsed arguments supply layoutIdentifier to createRequestMapper and focusedComponentId
     * to createSectionComposable.
     */
    fun extractLayoutArguments(
        activity: NavigationBar
    ): LayoutArguments {
        // Throws if the intent carries no extras
        val bundle = requireNotNull(activity.intent.extras)
        return ArgumentsParser.parse(bundle)
    }

    /**
     * Wraps the string helper in LocalizedStrings. createArticleEntity later calls it through its
     * personalization message function.
     */
    fun createStringProvider(stringHelper: StringHelper): PersonalizationMessaging {
        return LocalizedStrings(stringHelper)
    }

    /**
     * Builds an EntitySectionLayout from the fragment-factory repository, the component to focus
     * taken from the launch arguments, a grid count resolved from the prism_grid_count integer
     * resource, a literal true and the layout options of the view dependencies.
     */
    fun createSectionComposable(
        fragmentFactorySubcomponent: ComponentFactoryHolder,
        layoutArguments: LayoutArguments,
        viewDependencies: ViewDependencies,
        integerHelper: IntegerHelper
    ): SectionComposable {
        return EntitySectionLayout(
            fragmentFactorySubcomponent.repository,
            layoutArguments.focusedComponentId,
            integerHelper.resolve(
                LayoutResources.prism_grid_count
            ),
            true,
            viewDependencies.layoutOptions
        )
    }

    /**
     * The upsell flag is passed straight through to TakeMeThereProvider. The result becomes the
     * snackbarAction of createViewDependencies.
     */
    fun createSnackbarActionsFactory(
        stringHelper: StringHelper,
        isRegionalizedUpsellEnabled: Boolean
    ): ConfiguredPresenter {
        return TakeMeThereProvider(stringHelper, isRegionalizedUpsellEnabled)
    }

    /**
     * The returned function ignores the event it receives and gives the same Article2 reference
     * every time. For example, arguments holding an ArticleIdArgument with id "a1" map every event
     * to ContentReference2(Article2, "a1").
     */
    fun createRequestMapper(
        layoutArguments: LayoutArguments,
    ): (ComponentEvent) -> Content2.ContentReference2 {
        // The id is resolved once, when the mapper is created, not on each event. If the lookup
        // yields null, for example when the layout identifier is not an article-id argument, the
        // id falls back to an empty string.
        val articleId = ComponentLookup.asType(layoutArguments.layoutIdentifier, LayoutArgument.ArticleIdArgument::class)?.articleId ?: ""
        return {
            Content2.ContentReference2(Article2::class.java, articleId)
        }
    }

    /**
     * Unlike extractLayoutArguments, missing extras do not throw here. A null intent or null
     * extras gives false, and Bundle.getBoolean also gives false when the key is absent.
     */
    fun isInlineVideoMuted(
        activity: NavigationBar
    ): Boolean {
        activity.intent?.extras?.let {
            return it.getBoolean("ARGUMENT_INLINE_VIDEO_MUTED")
        }
        return false
    }

    /**
     * Marks the configuration with isArticle = true. createArticleEntity receives it as its
     * configuration.
     */
    fun defaultLayoutConfigurartion(): ZalraTiaConfiguration {
        return ZalraTiaConfiguration(isArticle = true)
    }
}
