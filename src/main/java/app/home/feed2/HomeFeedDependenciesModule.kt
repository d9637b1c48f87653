/*
 * Builds the home feed's collaborators from subcomponents and flags handed in by the caller, then
 * bundles them into PrinoTiaDependencies. Several outputs match later inputs by type. The
 * ListItemSpacingConfiguration from createListSpacingConfiguration fits createListItemSpacing, and
 * the ComponentBinder2 from createVideoPlayerFactory fits stackedVideoBinder in
 * createComponentRenderer. The results of createFeedConfiguration, createPersonalizationFactory,
 * createComposeView, createBrazeActionHandlers and mapLayoutDependencies fit parameters of
 * createPrinoTiaFactory. The courierBridge of ZalraTiaDependencies is the one shared channel: the
 * list refresh callback, RetryEffectRenderer and the feed's courier all send through it. The
 * module holds no state, so the only order between calls is that a method's inputs must exist
 * first.
 */
package app.home.feed2

import descriptions.ImageContentDescriptionProvider as ActionBarStyle
import actioncards.ActionCardStyleProvider
import marketing.BrazeSdkHandler
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import app.R
import prinotia.ComponentConfigurationContextDependencies
import prinotia.PrinoTiaArguments
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaViewDependencies
import app.updates.ComponentUpdatesRepository
import app.components.unified.createRendererRegistry
import app.content.AbstractContent
import app.content.DefaultFeatureContext
import io.reactivex.subjects.Subject
import app.di.ActivityComponent
import app.di.AppComponent
import app.di.AppComponent2
import app.di.AuthorizationComponent as UserSessionSubcomponent
import app.di.ComponentFactoryHolder
import app.di.TakeMeThereProvider as DefaultSnackbarActionFactory
import app.di.NotificationSettingsUriProvider as DefaultUriProvider
import app.di.SessionComponent
import app.di.TelemetrySubcomponent
import app.zalratia.ZalraTiaDependencies
import app.feed2.PrinoTiaConfiguration
import app.feed2.ImageSource
import app.home.feed.ListSpacingDefaults
import helpers.NotificationHelper
import helpers.StringHelper
import app.mvi.MviCycleOptions
import app.stacked.StackedVideoPlayerFactory
import binders.WeatherModuleComponentBinder
import app.theme.ApplicationTheme
import theme.CustomTheme
import theme.PrismColorPalette
import app.ui.common.ComposableSlot
import app.ui.common.ScreenFactory
import app.ui.common.UriProvider
import app.theme2.ThemeConfiguration
import cards.lists.ScaffoldRenderer as ComposeListFactory
import cards.lists.ConfigurationProvider2
import cards.lists.ContainerDecorator
import cards.lists.DefaultInnerListFactory
import cards.lists.DefaultListItemSpacingProvider
import cards.lists.InnerListContainerDecorator
import cards.lists.LayoutRenderer
import cards.lists.ListSectionRenderer as ListFactory
import cards.lists.ListFactoryConfiguration
import cards.lists.ScreenTreatment
import cards.lists.DefaultLazyContainerScrollStateProvider as ScrollStateProvider
import cards.lists.hasNoBackground
import tokens.ColorTokens
import com.braze.Braze
import actions.ComponentActionSink as ComponentActionHandler
import binding.ComponentBinding as ComponentBinders
import components.ComponentCatalog
import theme.ComponentListFactory as ComponentFactory
import prinotia.overflow.OverflowComponentFactory
import prinotia.view.ErrorView
import prinotia.view.ScrollEvent
import listspacing.ListItemSpacingConfiguration
import app.article.di.EventActionHandler as ContentNavigation
import courier.Courier
import deeplinks.DeepLinkParserFactory
import downloadstate.DownloadStateResult
import deeplink.DeepLinkFactory
import device.DeviceInfo
import featureflags.FeatureToggle
import prinotia.view.practical.DefaultPrinoTiaStyleProvider as EmptyFeedConfigurationProvider
import feed.events.RefreshDelay
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import lists.compose.ListFactoryWrapper
import lists.spacing.ListItemSpacingProvider
import app.abc.detail.ModuleComponentDetail
import routing.ContentUriFactory
import overlay.OverlayStyleConfig
import overlay.prism.PrismOverlayStyle
import app.prinotia.padding.ComponentMapProvider
import messaging.PersonalizationMessaging
import app.lookup.Resolver as ImagesProvider
import cards.CardLayout as CardType
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import images.ImageResourceIdProvider
import providers.TextStyleProvider
import segments.SegmentsControlsStyleProvider
import app.calvifen.AutoPlayStateProvider as PlaybackSettingsRepository
import share.ShareApplicationData
import snackbar.SnackbarActionFactory
import cardstyles.StackedCardStyleProvider
import scroll.ScrollListener as TelemetryScrollListener
import theme.UnifiedThemeConfiguration as ThemeConfigurationUnified
import video.compose.binder.Clock
import video.UriFactory
import video.compose.binder.VideoPlayerFeatureFlags
import focus.Config2Impl as VideoFocusManagerImpl

/**
 * Has no fields. The function references it hands out, componentActionHandlerFactory and
 * innerListContentSpacing, are bound to this instance but read nothing from it.
 */
class HomeFeedDependenciesModule {

    /**
     * Builds the stacked video binder. componentActionHandler contributes only its actionHandler,
     * and navigatorSubcomponent only its activityNavigator. autoPlaySettingsRepository and
     * disablePlaybackRepository share one type, so swapping them at a call site compiles but
     * changes which repository fills each role.
     */
    fun createVideoPlayerFactory(
        playerViewModelFactory: ImagesProvider,
        videoFocusManager: VideoFocusManagerImpl,
        componentActionHandler: ComponentActionHandler,
        autoPlaySettingsRepository: PlaybackSettingsRepository,
        scrollStateProvider: ScrollStateProvider,
        disablePlaybackRepository: PlaybackSettingsRepository,
        navigatorSubcomponent: AppComponent,
        uriFactory: UriFactory,
        serviceSubcomponent: AppComponent2,
        pictureInPictureSubject: BehaviorSubject<Boolean>,
        stringHelper: StringHelper,
        abcColorTokens: ColorTokens,
        stackedCardStyleProvider: StackedCardStyleProvider,
        prismColorPalette: PrismColorPalette
    ): ComponentBinders.ComponentBinder2 {
        // Both flags are read here, once per call, so a later flag change does not reach a factory
        // already built. For example, with playerReuse on and videoPlaylist off, the flags passed
        // below are (true, true, false).
        val inlineVideoPlayer = FeatureToggle(serviceSubcomponent.featureFlags().flag("playerReuse")).isEnabled()
        val streamPlayerReuse = FeatureToggle(serviceSubcomponent.featureFlags().flag("videoPlaylist")).isEnabled()

        // The playerReuse value fills the first two positions of VideoPlayerFeatureFlags and the
        // videoPlaylist value fills the third, so follow the flag keys rather than the local
        // names. A new Clock is made for each call, and overlayStyleConfig always gets true
        // together with the given tokens.
        return StackedVideoPlayerFactory(
            playerViewModelFactory = playerViewModelFactory,
            videoFocusManager = videoFocusManager,
            autoPlaySettingsRepository = autoPlaySettingsRepository,
            containerContext = componentActionHandler.actionHandler,
            scrollStateProvider = scrollStateProvider,
            videoAction = navigatorSubcomponent.activityNavigator,
            uriFactory = uriFactory,
            flags = VideoPlayerFeatureFlags(inlineVideoPlayer, inlineVideoPlayer, streamPlayerReuse),
            clock = Clock(),

            disablePlaybackRepository = disablePlaybackRepository,
            pictureInPictureSubject = pictureInPictureSubject,
            formatProvider = serviceSubcomponent.formatProvider(),
            stringHelper = stringHelper,
            cardStyleProvider = stackedCardStyleProvider,
            overlayStyleConfig = OverlayStyleConfig(true, abcColorTokens),
            overlayStyle = PrismOverlayStyle(prismColorPalette)
        )
    }

    /**
     * Maps each layout view event to a [ScrollEvent].
     */
    fun mapLayoutDependencies(layoutDependenciesModule: ZalraTiaDependencies): Observable<ScrollEvent> {
        // The source event's own value is dropped, and each emission becomes the same ScrollEvent,
        // so subscribers learn only that a scroll to the top was asked for. Completion and errors
        // pass through map unchanged.
        return layoutDependenciesModule.scrollToTopEvents.map { ScrollEvent }
    }

    fun createStringDependentStyle(
        stringHelper: StringHelper,
        prismFeatures: Boolean
    ): SnackbarActionFactory {
        // prismFeatures is passed straight through as the factory's enabled switch; the method
        // adds no logic of its own.
        return DefaultSnackbarActionFactory(stringHelper = stringHelper, enabled = prismFeatures)
    }

    /**
     * Handed to createPrinoTiaFactory as a function reference. Each call builds a fresh
     * one-element list that wraps ContentNavigation around whatever courier it is given.
     */
    private fun componentActionHandlerFactory(courier: Courier): List<Any> {
        return listOf(ContentNavigation(courier))
    }

    /**
     * Per-item spacing for inner lists, used by createContentDecorator. Only an ArticleBlock whose
     * data has no background gets 16 dp padding on every side. An ArticleBlock with a background,
     * or any other block, gets zero padding. The second value is 0 dp in both arms.
     */
    internal fun innerListContentSpacing(componentData: ComponentData): ListItemSpacingConfiguration.Spacing = when {
        componentData.content is ContentBlock.Block.ArticleBlock
                && componentData.hasNoBackground() -> ListItemSpacingConfiguration.Spacing(
            PaddingValues(16.dp),
            0.dp
        )
        else -> ListItemSpacingConfiguration.Spacing(
            PaddingValues(0.dp),
            0.dp
        )
    }

    fun createListItemSpacing(
        prismFeatures: Boolean,
        listItemSpacingConfiguration: ListItemSpacingConfiguration
    ): ConfigurationProvider2 {
        // The same configuration goes to whichever provider is chosen, so the two branches differ
        // only in the provider that reads it.
        return if (prismFeatures) {
            ListItemSpacingProvider(listItemSpacingConfiguration)
        } else {
            DefaultListItemSpacingProvider(listItemSpacingConfiguration)
        }
    }

    fun createComponentFactory(
        useVariantLayout: Boolean,
        stringHelper: StringHelper,
        abcColorTokens: ColorTokens
    ): ScreenFactory {
        // The arguments are forwarded by name, and useVariantLayout reaches the factory unchanged.
        return ComponentFactory(useVariantLayout = useVariantLayout, stringHelper = stringHelper, colorTokens = abcColorTokens)
    }

    /**
     * The annotation keeps the element type as List<Object> on the JVM, matching the
     * componentActionHandlers parameter of createPrinoTiaFactory. Without it, that parameter
     * would read List<? extends Object>.
     */
    fun createBrazeActionHandlers(activity: AppCompatActivity): List<@JvmSuppressWildcards Any> {
        // Braze.getInstance takes the activity as its context, and the returned list holds exactly
        // one handler.
        return listOf(BrazeSdkHandler(Braze.getInstance(activity)))
    }

    fun createFeedConfiguration(
        visibilityScrollListener: TelemetryScrollListener,
        capContentWidth: Boolean
    ): PrinoTiaConfiguration {
        // Only the content width depends on the arguments. The app bar is always gone,
        // swipe-to-refresh is always enabled, and the scroll listener is stored as given.
        return PrinoTiaConfiguration(
            contentWidth = when {
                // When capContentWidth is true, content width is capped at 688. Otherwise the feed applies no
                // width override.
                capContentWidth -> PrinoTiaConfiguration.ContentWidth.MaxWidth(688)
                else -> PrinoTiaConfiguration.ContentWidth.NoOverrides
            },
            appBarState = PrinoTiaConfiguration.AppBarState.APPBAR_GONE,
            visibilityScrollListener = visibilityScrollListener,
            swipeToRefreshEnabled = true
        )
    }

    /**
     * Two personalization sources are used here. The personalizationMessaging field of the result
     * takes the one from serviceSubcomponent, while the personalizationMessaging parameter serves
     * only the message provider lambda.
     */
    fun createComposeView(
        activity: AppCompatActivity,
        serviceSubcomponent: AppComponent2,
        personalizationMessaging: PersonalizationMessaging,
        applicationTheme: ApplicationTheme,
        layoutDependencies: ZalraTiaDependencies,
        lifecycle: Lifecycle,
        listFactory: ComposeListFactory,
        componentToComposeRender: ComposableSlot,
        componentActionSink: ComponentActionHandler,
        themeConfiguration: ThemeConfiguration,
        customTheme: CustomTheme,
        listScrollStateProvider: ScrollStateProvider,
        snackbarActionsFactory: SnackbarActionFactory
    ): PrinoTiaViewDependencies {
        // Wraps the list factory with a callback that sends a new RefreshDelay through the courier
        // bridge each time the wrapper invokes it.
        val prismListFactory = ListFactoryWrapper(listFactory) { layoutDependencies.courierBridge.send(RefreshDelay()) }
        val config = PrinoTiaViewDependencies.ComponentThemeConfig(applicationTheme, themeConfiguration, customTheme)
        // The style provider is built from default empty-feed overrides, with nothing customised.
        val overrides = EmptyFeedConfigurationProvider(PrinoTiaConfiguration.EmptyFeedConfigurationOverrides())
        // The lambda's lifecycle parameter shadows the method's lifecycle, so messages use the
        // lifecycle supplied when the lambda is called, not the one passed here. The error view's
        // content is a RetryEffectRenderer over the same layoutDependencies, so its event travels
        // the same courier bridge as the refresh callback.
        return PrinoTiaViewDependencies(
            componentThemeConfig = config,
            styleProvider = overrides,
            listFactory = prismListFactory,
            componentActionSink = componentActionSink,
            composableSlot = componentToComposeRender,
            listScrollStateProvider = listScrollStateProvider,
            lifecycle = lifecycle,
            fragmentManager = activity.supportFragmentManager,
            personalizationMessaging = serviceSubcomponent.personalizationMessaging(),
            errorContent = ErrorView.ErrorViewContent(screenContent = RetryEffectRenderer(layoutDependencies)),
            snackbarActionsFactory = snackbarActionsFactory,
            personalizationMessageProvider = { action, lifecycle ->
                personalizationMessaging.message(action, lifecycle)
            }
        )
    }

    fun provideComponentUpdatesRepository(serviceSubcomponent: AppComponent2): ComponentUpdatesRepository {
        // Returns the repository the subcomponent provides, with no wrapping or caching here.
        return serviceSubcomponent.componentUpdatesRepository()
    }

    fun provideViewModelStoreOwner(
        viewModelStoreOwner: ViewModelStoreOwner
    ): ViewModelStoreOwner {
        // Returns the argument unchanged.
        return viewModelStoreOwner
    }

    /**
     * When useUnifiedRegistry is false, the result is an empty ComponentRegistry, and every other argument,
     * including stackedVideoBinder, goes unused.
     */
    fun createComponentRenderer(
        useUnifiedRegistry: Boolean,
        stringHelper: StringHelper,
        componentActionHandler: ComponentActionHandler,
        telemetrySubcomponent: TelemetrySubcomponent,
        imageResourceIdProvider: ImageResourceIdProvider,
        abcColorTokens: ColorTokens,
        innerListFactory: ListFactory,
        nodeComponentFactory: ScreenFactory,
        stackedVideoBinder: ComponentBinders.ComponentBinder2,
        textStyleProvider: TextStyleProvider,
        notificationHelper: NotificationHelper,
        uriFactory: UriProvider,
        actionCardStyleProvider: ActionCardStyleProvider,
        segmentsControlsStyleProvider: SegmentsControlsStyleProvider,
        stackedCardStyleProvider: StackedCardStyleProvider,
        unifiedThemeConfiguration: ThemeConfigurationUnified,
        deviceInfo: DeviceInfo,
        prismColorPalette: PrismColorPalette
    ): ComponentCatalog.Builder {
        return when {
            // Only this branch uses the remaining arguments. The result is the unified registry
            // plus two extra registrations.
            useUnifiedRegistry -> {
                // This handler is handed to the unified registry, which passes it any value; only
                // component actions go on to the sink. The weather binder below reads the sink's
                // actionHandler again for itself.
                val containerContext: (Any?) -> Unit = { action ->
                    (action as? ComponentAction)?.let(componentActionHandler.actionHandler)
                }
                // The registry receives the filtering lambda, not the sink's handler, as its
                // actionHandler. Image content descriptions come from a new provider built on
                // stringHelper.
                createRendererRegistry(
                    abcImageResourceIdProvider = imageResourceIdProvider,
                    stringHelper = stringHelper,
                    colorTokens = abcColorTokens,
                    prismColorPalette = prismColorPalette,
                    nodeComponentFactory = nodeComponentFactory,
                    innerListFactory = innerListFactory,
                    abcImageContentDescriptionProvider = ActionBarStyle(stringHelper),
                    textStyleProvider = textStyleProvider,
                    notificationHelper = notificationHelper,
                    uriFactory = uriFactory,
                    actionCardStyleProvider = actionCardStyleProvider,
                    segmentsControlsStyleProvider = segmentsControlsStyleProvider,
                    stackedCardStyleProvider = stackedCardStyleProvider,
                    unifiedThemeConfiguration = unifiedThemeConfiguration,
                    deviceInfo = deviceInfo,
                    actionHandler = containerContext
                ).apply {
                    // Registered after the registry is made, so for GridCard content of type STACKED backed by
                    // AbstractContent, lookups in this registry resolve to stackedVideoBinder.
                    register(ContentBlock.Card2.GridCard::class.java, CardType.STACKED, AbstractContent::class.java, stackedVideoBinder)
                    // Registered by class alone, with no card type or content class, unlike the
                    // GridCard entry above.
                    register(ModuleComponentDetail::class.java, WeatherModuleComponentBinder(componentActionHandler.actionHandler))
                }
            }
            else ->
                ComponentCatalog.Builder()
        }
    }

    fun createPersonalizationFactory(enabled: Boolean): DownloadStateResult.ComponentPersonalizationBuilder {
        // enabled is passed through, and each call returns a new provider.
        return ComponentMapProvider(enabled)
    }

    /**
     * Retries are capped at 50 (the page size). The subcomponent members are mapped as
     * PrinoTiaModule maps them, so follow the assignments below, not the names.
     */
    fun createPrinoTiaFactory(
        prinoTiaArguments: PrinoTiaArguments,
        application: Application,
        activity: AppCompatActivity,
        telemetrySubcomponent: SessionComponent,
        serviceSubcomponent: AppComponent2,
        fragmentFactorySubcomponent: ComponentFactoryHolder,
        personalizationSubcomponent: app.prinotia.AppComponent,
        adSubcomponent: ActivityComponent,
        userSessionSubcomponent: UserSessionSubcomponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        layoutDependencies: ZalraTiaDependencies,
        viewModelStoreOwner: ViewModelStoreOwner,
        contentUriFactory: ContentUriFactory,
        prinoTiaConfiguration: PrinoTiaConfiguration,
        defaultPersonalizationFactory: DownloadStateResult.ComponentPersonalizationBuilder,
        componentConfigurationContext: ComponentConfigurationContextDependencies,
        lifeCycleRefreshTrigger: ImageSource<Any>,
        composeView: PrinoTiaViewDependencies,
        homeTabRelay: Subject<Any>,
        componentUpdatesRepository: ComponentUpdatesRepository,
        componentActionHandlers: List<@JvmSuppressWildcards Any>,
        scrollToTopEvents: Observable<ScrollEvent>
    ): PrinoTiaDependencies {
        // The feed's courier is the same bridge used by the list refresh callback and by
        // RetryEffectRenderer, so events from all three share one channel.
        val courier = layoutDependencies.courierBridge

        // deepLinkFactory becomes the single entry of the DeepLinkParserFactory list.
        // componentActionHandlers is passed as given, while componentActionHandlerFactory is this
        // module's bound function, so the feed can build ContentNavigation for any courier.
        // cycleOptions is fixed to true, and the subcomponent lookups run now, once per call.
        return PrinoTiaDependencies(
            application = application,
            activity = activity,
            viewModelStoreOwner = viewModelStoreOwner,
            homeTabNavigationSubject = homeTabRelay,
            prinoTiaArguments = prinoTiaArguments,
            cycleOptions = MviCycleOptions(true),
            prinoTiaRepository = serviceSubcomponent.prinoTiaRepository(),
            pageSize = 50,
            prinoTiaConfiguration = prinoTiaConfiguration,
            fetchContentRepository = serviceSubcomponent.fetchContentRepository(),
            overflowComponentDetailList = OverflowComponentFactory(contentUriFactory, serviceSubcomponent.serviceSourceProvider()),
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
            componentConfigurationContext = componentConfigurationContext,
            componentUpdatesRepository = componentUpdatesRepository,
            defaultPersonalizationFactory = defaultPersonalizationFactory,
            componentActionHandlers = componentActionHandlers,
            componentActionHandlerFactory = ::componentActionHandlerFactory,
            lifecycleRefreshTrigger = lifeCycleRefreshTrigger,
            viewDependencies = composeView,
            courier = courier,
            shareApplicationData = shareApplicationData,
            deepLinkFactory = DeepLinkParserFactory(listOf(deepLinkFactory)),
            systemEventRelay = serviceSubcomponent.eventBus(),
            scrollToTopEvents = scrollToTopEvents
        )
    }

    fun buildHomeVideoConfig(): DefaultFeatureContext.Builder {
        // Returned unbuilt, with the page name, content type and media placement preset, so
        // further setters can still be applied before building.
        return DefaultFeatureContext.Builder()
            .setPageName("home")
            .setContentType("video")
            .setMediaPlacement("inline")
    }

    fun createContentDecorator(): ContainerDecorator {
        // Under the inset-padded treatment, innerListContentSpacing chooses each inner-list item's
        // spacing.
        return InnerListContainerDecorator(ScreenTreatment.ScreenTreatmentInsetPadded, ::innerListContentSpacing)
    }

    fun createInnerListFactory(
        listFactoryConfiguration: ListFactoryConfiguration,
        prismListItemSpacingConfigurationProvider: ConfigurationProvider2,
        contentDecorator: LayoutRenderer
    ): ListFactory {
        // Forwards the three arguments by name to DefaultInnerListFactory.
        return DefaultInnerListFactory(
            configuration = listFactoryConfiguration,
            itemSpacingConfigurationProvider = prismListItemSpacingConfigurationProvider,
            containerDecorator = contentDecorator
        )
    }

    fun createListSpacingConfiguration(
        prismListSpacing: Boolean
    ): ListItemSpacingConfiguration {
        // When true, builds a custom configuration; otherwise returns the shared
        // ListSpacingDefaults value.
        return when (prismListSpacing) {
            true -> {
                // Zero padding with a 12 dp second value. It fills three of the four slots in each
                // set below.
                val defaultSpacing = ListItemSpacingConfiguration.Spacing(
                    PaddingValues(0.dp),
                    12.dp
                )
                // Medium spacing: 14 dp horizontal padding and an 8 dp second value. It is used
                // only in the second slot of the first set.
                val mediumSpacing = ListItemSpacingConfiguration.Spacing(
                    PaddingValues(horizontal = 14.dp),
                    8.dp
                )
                // Expanded spacing: 40 dp horizontal padding and 16 dp. It is used only in the
                // second slot of the second set.
                val expandedSpacing = ListItemSpacingConfiguration.Spacing(
                    PaddingValues(horizontal = 40.dp),
                    16.dp
                )
                // The two sets differ only in their second slot, which is (14 dp, 8 dp) in the
                // first set and (40 dp, 16 dp) in the second. All other slots are (0 dp, 12 dp).
                ListItemSpacingConfiguration(
                    ListItemSpacingConfiguration.SizeClassSpacing(defaultSpacing, mediumSpacing, defaultSpacing, defaultSpacing),
                    ListItemSpacingConfiguration.SizeClassSpacing(defaultSpacing, expandedSpacing, defaultSpacing, defaultSpacing)
                )
            }

            else -> ListSpacingDefaults.defaultSpacing
        }
    }

    fun createUriFactory(stringHelper: StringHelper): UriProvider {
        // The scheme is read from string resources on each call and then fixed in the returned
        // provider.
        return DefaultUriProvider(stringHelper.getString(R.string.application_uri_scheme))
    }
}
