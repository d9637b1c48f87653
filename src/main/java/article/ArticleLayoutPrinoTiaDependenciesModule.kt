/*
 * Builds the objects the article screen needs, as plain factory functions with no state of their
 * own. A single relay subject is meant to reach both the fragment-scoped Clock view model and
 * PrinoTiaDependencies, where it becomes topOverlayContainerSubject. Component catalogs map detail
 * classes to binders: a stacked sticky catalog holds only the video player, and a larger builder
 * covers the feed items. The article id comes from the launching intent. The view dependencies,
 * with a theme whose page background is forced to black, are then passed into the final
 * PrinoTiaDependencies together with the repository, the configuration and the relay.
 */
package article

import app.handler.ComponentActionHandler
import app.article.di.EventActionHandler
import android.app.Application
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import app.calvifen.ArticleFeedDecorator
import theme.ArticleComposableColorProvider
import theme.ArticleComposableTextStyleProvider
import actions.ComponentActionSink
import binding.ComponentBinding
import components.ComponentCatalog
import com.braze.Braze
import prinotia.PrinoTiaArgumentsBundleReader
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaToolbarFragment
import prinotia.PrinoTiaViewDependencies
import components.InterestTagComponentBinder
import app.velmedex.components.LayoutWidth
import components.NavigatorComponentBinder
import routing.ContentUriFactory
import courier.Courier
import deeplinks.DeepLinkParserFactory as DeepLinkFactory
import app.abc.detail.InlineAmbientComponentDetail
import app.abc.detail.InterestTagComponentDetail
import app.abc.detail.AbcLeadImmersiveVideoComponentDetail as LeadImmersiveVideoComponentDetail
import app.abc.detail.ShopEmbedComponentDetail
import app.abc.detail.VideoComponentDetail
import app.di.ActivityComponent
import app.di.AppComponent
import app.di.ComponentFactoryHolder
import app.di.ServiceSubcomponent as ServiceComponent
import app.di.SessionComponent
import app.di.TakeMeThereProvider
import app.di.AuthorizationComponent as UserSessionComponent
import app.zalratia.ArgumentsHolder
import app.feed2.PrinoTiaConfiguration
import app.injection.EventComponent
import io.reactivex.subjects.PublishSubject
import cards.lists.DefaultLazyContainerScrollStateProvider
import cards.lists.DefaultTopLevelListFactory
import cards.lists.ListFactoryConfiguration
import cards.lists.PaddingProvider
import cards.lists.ScaffoldRenderer
import cards.lists.ScreenTreatment
import cards.lists.TopLevelContainerDecorator
import marketing.BrazeSdkHandler
import app.action.ComponentAction
import app.action.ComponentLifecycle
import messaging.PersonalizationMessaging
import app.prinotia.AppComponent as PersonalizationComponent
import app.feed.PrinoTiaRepository as ComponentFeedRepository
import io.reactivex.subjects.Subject
import scroll.ScrollListener
import share.ShareApplicationData
import ui.ConfiguredPresenter
import listspacing.ListItemSpacingConfiguration
import video.compose.binder.Clock
import helpers.StringHelper
import style.PrismGradient
import app.theme.ApplicationTheme
import theme.CustomTheme
import theme.PrismColorPalette
import app.theme2.ThemeConfiguration
import app.ui.common.ColorProvider
import app.ui.common.ComposableSlot
import app.ui.common.StickyComponentCatalogAdapter as StickyComponentFactory
import app.ui.common.StyleProvider
import app.updates.ComponentUpdatesRepository
import viewmodelfactory.ViewModelFactoryBuilder

/**
 * Most functions build a new object on each call, but the provide…Binder functions return their
 * argument unchanged and a few others return members of a component they are handed.
 */
class ArticleFeedDependenciesModule {

    /**
     * Only VideoComponentDetail is registered, so any other detail class gets no sticky binder
     * from this catalog. The Stacked catalog is built over the same eventState that
     * provideComponentToComposeRender returns when both are given the same EventComponent.
     */
    fun createStickyPlayerCatalog(
        componentComposeSubcomponent: EventComponent,
        abcStickyPlayerBinder: ComponentBinding.Binder,
    ): ComponentCatalog {
        val builder = ComponentCatalog.Builder().apply {
            register(VideoComponentDetail::class.java, abcStickyPlayerBinder)
        }
        return ComponentCatalog.Stacked(componentComposeSubcomponent.eventState, builder)
    }

    /**
     * The Clock is scoped to the fragment's ViewModelStore, so a second call for the same fragment
     * gets back the stored instance, and the factory lambda runs only the first time. attach is
     * still called on every invocation, even when an existing Clock is returned.
     */
    fun createStickyVideoViewModel(
        fragment: PrinoTiaToolbarFragment,
        stickyVideoRelay: Subject<Any>,
    ): Clock = run {
        // The suppression covers the deprecated builder calls in this chain.
        @Suppress("DEPRECATION")
        val factory = ViewModelFactoryBuilder()
            .register(Clock::class.java) { Clock() }
            .build()
        // ViewModelProvider.get keys the instance by class, so at most one Clock lives per
        // fragment store.
        ViewModelProvider(fragment, factory).get(Clock::class.java)
    }.also { stickyVideoViewModel ->
        stickyVideoViewModel.attach(stickyVideoRelay)
    }


    /**
     * A PublishSubject replays nothing, so subscribers see only items emitted after they
     * subscribe. The Clock and the feed share events only when this same instance is passed to
     * createStickyVideoViewModel and to createArticleFeedViewModel.
     */
    fun createStickyVideoRelay(): Subject<Any> {
        return PublishSubject.create()
    }

    /**
     * Returns a new ArticleComposableTextStyleProvider, typed as StyleProvider.
     */
    fun createPlaybackTracker(): StyleProvider {
        return ArticleComposableTextStyleProvider()
    }

    /**
     * This is passed as a function reference to PrinoTiaDependencies. Each invocation creates
     * a new EventActionHandler around the given courier.
     */
    private fun componentActionHandlerFactory(courier: Courier): List<ComponentActionHandler> {
        // The list always holds exactly one handler, and a new one is made on each call.
        return listOf(EventActionHandler(courier))
    }

    /**
     * This and the other pass-through binder functions hand back the binder they receive, so the
     * binder actually used is whatever the caller supplies.
     */
    fun provideInlineAmbientVideoBinder(
        abcInlineAmbientVideoPlayerComposeBinder: ComponentBinding.Binder,
    ): ComponentBinding.Binder {
        return abcInlineAmbientVideoPlayerComposeBinder
    }

    fun provideLeadImmersiveVideoBinder(
        abcLeadImmersiveVideoComposeBinder: ComponentBinding.Binder,
    ): ComponentBinding.Binder {
        return abcLeadImmersiveVideoComposeBinder
    }

    /**
     * The binder navigates through the activityNavigator taken from the given AppComponent.
     */
    fun provideNavigatorComponentBinder(navigatorSubcomponent: AppComponent): ComponentBinding.Binder {
        return NavigatorComponentBinder(navigatorSubcomponent.activityNavigator)
    }

    fun provideVideoPlayerBinder(videoPlayerCompose: ComponentBinding.Binder): ComponentBinding.Binder {
        return videoPlayerCompose
    }

    /**
     * The sink is the component's config object. Its actionHandler is what provideComponentBinders
     * gives to the interest-tag binder.
     */
    fun provideComponentActionSink(componentComposeSubcomponent: EventComponent): ComponentActionSink {
        return componentComposeSubcomponent.config
    }

    /**
     * Returns a new ArticleComposableColorProvider, typed as ColorProvider.
     */
    fun createAdLoader(): ColorProvider {
        return ArticleComposableColorProvider()
    }

    fun provideBrazeActionHandlers(activity: AppCompatActivity): List<ComponentActionHandler> {
        // Braze.getInstance is given the activity as its context, and the result is wrapped in a
        // handler list with a single entry.
        val braze = BrazeSdkHandler(Braze.getInstance(activity))
        return listOf<ComponentActionHandler>(braze)
    }

    /**
     * Hides the app bar, turns on selectable text and turns off item animation. The
     * selectable-text flag matches supportTextSelection, which provideListFactory also sets to
     * true.
     */
    fun providePrinoTiaConfiguration(
        visibilityScrollListener: ScrollListener,
    ): PrinoTiaConfiguration = PrinoTiaConfiguration(
        appBarState = PrinoTiaConfiguration.AppBarState.APPBAR_GONE,
        visibilityScrollListener = visibilityScrollListener,
        useSelectableText = true,
        disableItemAnimator = true
    )

    /**
     * The activity must have been launched with an ArgumentsHolder under the key "ARGUMENT_ID". If
     * it is absent, an IllegalArgumentException is thrown. A SearchArgument makes error() throw an
     * IllegalStateException, so only article ids produce a repository.
     */
    fun provideArticlePrinoTiaRepository(
        serviceSubcomponent: ServiceComponent,
        activity: AppCompatActivity,
    ): ComponentFeedRepository {
        val intent = activity.intent
        // The typed getParcelableExtra overload only exists from API 33 on
        val arguments = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("ARGUMENT_ID", ArgumentsHolder::class.java)
        } else {
            // On versions below 33 the untyped, deprecated overload is the one available, hence
            // the suppression.
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<ArgumentsHolder>("ARGUMENT_ID")
        }) ?: throw IllegalArgumentException("Missing required argument: ARGUMENT_ID")
        // An ArticleIdArgument yields an ArticleFeedDecorator that combines the article id with
        // the service component's shared PrinoTia repository.
        return when (val prinoTiaIdentifier = arguments) {
            is ArgumentsHolder.ArticleIdArgument -> ArticleFeedDecorator(
                prinoTiaIdentifier.articleId,
                serviceSubcomponent.prinoTiaRepository()
            )
            is ArgumentsHolder.SearchArgument -> error("Cannot launch Article with Search identifier")
        }
    }

    /**
     * Hands back the component's eventState as the slot that renders components into Compose.
     */
    fun provideComponentToComposeRender(componentComposeSubcomponent: EventComponent): ComposableSlot {
        return componentComposeSubcomponent.eventState
    }

    /**
     * Gathers the theme, the list factory, the renderer and the action plumbing into
     * PrinoTiaViewDependencies. Lifecycle and child fragment manager come from the fragment, so
     * the view follows that fragment's lifecycle.
     */
    fun createArticleFeedView(
        fragment: PrinoTiaToolbarFragment,
        personalizationMessaging: PersonalizationMessaging,
        applicationTheme: ApplicationTheme,
        listFactory: ScaffoldRenderer,
        componentToComposeRender: ComposableSlot,
        componentActionSink: ComponentActionSink,
        listScrollStateProvider: DefaultLazyContainerScrollStateProvider,
        themeConfiguration: ThemeConfiguration,
        customTheme: CustomTheme,
        serviceSubcomponent: ServiceComponent,
        stickyComponentCatalog: ComponentCatalog,
        snackbarActionsFactory: ConfiguredPresenter,
    ): PrinoTiaViewDependencies {

        // Wraps the sticky catalog, normally the one from createStickyPlayerCatalog, so it can
        // render sticky components.
        val factory = StickyComponentFactory(stickyComponentCatalog)

        // The nested copy calls replace only articleTheme.pageBackground.color with black and keep
        // every other theme value. The incoming themeConfiguration object is left as it was.
        val newTheme = themeConfiguration.copy(
            articleTheme = themeConfiguration.articleTheme.copy(
                pageBackground = themeConfiguration.articleTheme.pageBackground.copy(color = Color.Black)
            )
        )

        // The personalization provider is a lambda that forwards each action and lifecycle pair to
        // personalizationMessaging.message at the time it is called.
        return PrinoTiaViewDependencies(
            componentThemeConfig = PrinoTiaViewDependencies.ComponentThemeConfig(
                applicationTheme,
                newTheme,
                customTheme
            ),
            prinoTiaSettings = serviceSubcomponent.prinoTiaSettings(),
            lifecycle = fragment.lifecycle,
            fragmentManager = fragment.childFragmentManager,
            composableSlot = componentToComposeRender,
            componentActionSink = componentActionSink,
            listFactory = listFactory,
            stickyComponentRenderer = factory,
            listScrollStateProvider = listScrollStateProvider,
            personalizationMessageProvider = { action: ComponentAction, lifecycle: ComponentLifecycle ->
                personalizationMessaging.message(action, lifecycle)
            },
            snackbarActionsFactory = snackbarActionsFactory,
        )
    }

    /**
     * Returns an unbuilt builder with five registrations, so the caller can still add or build.
     * Each detail class maps to the binder passed in for it.
     */
    fun provideComponentBinders(
        stringHelper: StringHelper,
        componentActionHandler: ComponentActionSink,
        abcVideoComposeComponentBinder: ComponentBinding.Binder,
        abcImmersiveVideoComposeComponentBinder: ComponentBinding.Binder,
        abcInlineAmbientVideoPlayerBinder: ComponentBinding.Binder,
        abcShopEmbedComponentBinder: ComponentBinding.Binder,
    ): ComponentCatalog.Builder =
        ComponentCatalog.Builder().apply {
            // Interest tags get a binder built here, not passed in. It uses the sink's
            // actionHandler and the LEFT_WRAPPED_WIDTH layout width.
            register(
                InterestTagComponentDetail::class.java,
                InterestTagComponentBinder(
                    stringHelper,
                    componentActionHandler.actionHandler,
                    LayoutWidth.LEFT_WRAPPED_WIDTH
                )
            )
            register(VideoComponentDetail::class.java, abcVideoComposeComponentBinder)
            register(
                LeadImmersiveVideoComponentDetail::class.java,
                abcImmersiveVideoComposeComponentBinder
            )
            register(
                InlineAmbientComponentDetail::class.java,
                abcInlineAmbientVideoPlayerBinder
            )
            register(ShopEmbedComponentDetail::class.java, abcShopEmbedComponentBinder)
        }

    /**
     * Returns a copy of the theme in which only colors.gradient changes. The gradient is built
     * from the palette's start and end colors. The arguments are named, so listing endColor before
     * startColor does not swap them.
     */
    fun applyPrismColorPalette(
        applicationTheme: ApplicationTheme,
        prismColorPalette: PrismColorPalette,
    ) =
        applicationTheme.copy(colors = applicationTheme.colors.copy(
            gradient = PrismGradient(
                endColor = prismColorPalette.gradientEndColor,
                startColor = prismColorPalette.gradientStartColor,
            ),
        ))

    /**
     * Builds the screen's PrinoTiaDependencies with the fragment as ViewModelStoreOwner and a
     * fixed page size of 50. It also wires in the repository, the view dependencies and the relay
     * as topOverlayContainerSubject. requireArguments throws if the fragment has no arguments
     * bundle, so this must run after they are set. The private factory is passed by reference, so
     * a new EventActionHandler is made whenever PrinoTiaDependencies calls it. onContentLoaded
     * does nothing.
     */
    fun createArticleFeedViewModel(
        application: Application,
        activity: AppCompatActivity,
        fragment: PrinoTiaToolbarFragment,
        telemetrySubcomponent: SessionComponent,
        serviceSubcomponent: ServiceComponent,
        fragmentFactorySubcomponent: ComponentFactoryHolder,
        personalizationSubcomponent: PersonalizationComponent,
        componentUpdatesRepository: ComponentUpdatesRepository,
        adSubcomponent: ActivityComponent,
        userSessionSubcomponent: UserSessionComponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        contentUriFactory: ContentUriFactory,
        prinoTiaConfiguration: PrinoTiaConfiguration,
        articlePrinoTiaRepository: ComponentFeedRepository,
        stickyVideoRelay: Subject<Any>,
        courier: Courier,
        composeView: PrinoTiaViewDependencies,
        componentActionHandlers: List<@JvmSuppressWildcards ComponentActionHandler>,
    ): PrinoTiaDependencies = PrinoTiaDependencies(
        application = application,
        activity = activity,
        viewModelStoreOwner = fragment,
        prinoTiaArguments = PrinoTiaArgumentsBundleReader.fromBundle(fragment.requireArguments()),
        prinoTiaRepository = articlePrinoTiaRepository,
        viewDependencies = composeView,
        prinoTiaConfiguration = prinoTiaConfiguration,
        courier = courier,
        pageSize = 50,
        shareApplicationData = shareApplicationData,
        componentActionHandlers = componentActionHandlers,
        fetchContentRepository = serviceSubcomponent.fetchContentRepository(),
        fetchContentPredicate = personalizationSubcomponent.settings(),
        // Personalization
        personalizationPolicy = personalizationSubcomponent.options(),
        defaultPersonalizationFactory = personalizationSubcomponent.observerFactory(),
        bookmarkPersonalizationRepository = personalizationSubcomponent.accountService(),
        downloadPersonalizationRepository = personalizationSubcomponent.profileStore(),
        progressPersonalizationRepository = personalizationSubcomponent.router(),
        followPersonalizationRepository = personalizationSubcomponent.syncer(),
        navigationPersonalizationRepository = personalizationSubcomponent.context(),
        playbackPersonalizationRepository = personalizationSubcomponent.filterEngine(),
        downloadSettingsRepository = serviceSubcomponent.sessionTracker(),
        feedScreenFactory = fragmentFactorySubcomponent.logger,
        fragmentDependencies = fragmentFactorySubcomponent.settings,
        fragmentRouter = fragmentFactorySubcomponent.useCase,
        authorizationChanges = userSessionSubcomponent.authorizationChanges(),
        adSlotFilterPredicate = adSubcomponent.firstSubcomponent(),
        componentActionHandlerFactory = ::componentActionHandlerFactory,
        componentUpdatesRepository = componentUpdatesRepository,
        deepLinkFactory = deepLinkFactory,
        onContentLoaded = {},
        topOverlayContainerSubject = stickyVideoRelay,
    )

    /**
     * Returns a new provider on each call. createArticleFeedView receives the one used for the
     * list's scroll state.
     */
    fun createListScrollStateProvider(): DefaultLazyContainerScrollStateProvider {
        return DefaultLazyContainerScrollStateProvider()
    }

    fun provideListFactory(
        listFactoryConfiguration: ListFactoryConfiguration,
        listPaddingProvider: PaddingProvider,
    ): ScaffoldRenderer {
        // Holds two spacing sets. The base set uses 20dp padding on every side with 16dp between
        // items. The width-class set uses 120dp horizontal and 24dp vertical padding with 24dp
        // between items. ListItemSpacingConfiguration decides which set applies.
        val paddingDimens = ListItemSpacingConfiguration(
            baseSpacing = ListItemSpacingConfiguration.Spacing(
                contentPadding = PaddingValues(20.dp),
                verticalSpacing = 16.dp
            ),
            widthClassSpacing = ListItemSpacingConfiguration.Spacing(
                contentPadding = PaddingValues(horizontal = 120.dp, vertical = 24.dp),
                verticalSpacing = 24.dp
            )
        )
        // The decorator draws no background, and its spacing lambda asks paddingDimens for
        // verticalSpacing() each time it runs, rather than once.
        val contentDecorator = TopLevelContainerDecorator(
            screenTreatment = ScreenTreatment.ScreenTreatmentNoBackground,
            spacingDecorator = { paddingDimens.verticalSpacing() },
        )
        // The given configuration is copied with supportTextSelection set to true, and the
        // caller's object is left unchanged.
        return DefaultTopLevelListFactory(
            listFactoryConfiguration = listFactoryConfiguration.copy(supportTextSelection = true),
            itemSpacingConfiguration = paddingDimens,
            containerDecorator = contentDecorator,
            paddingProvider = listPaddingProvider,
        )
    }

    fun provideComponentActionHandler(
        stringHelper: StringHelper,
        isTakeMeTheEnabled: Boolean,
    ): ConfiguredPresenter {
        // Returns a TakeMeThereProvider built with the given flag, typed as ConfiguredPresenter.
        // createArticleFeedView takes that type as snackbarActionsFactory.
        return TakeMeThereProvider(stringHelper, isTakeMeTheEnabled)
    }
}
