/*
 * Assembles the object graph for one feed screen hosted in a PrinoTiaToolbarFragment. Arguments
 * read from the fragment's bundle drive both the state-update stream and the PrinoTiaDependencies
 * aggregate. That aggregate also pulls repositories and routers from the session, service,
 * fragment-factory, personalization, ad and authorization subcomponents. Video cards take a
 * separate path: createPlayerBinder builds a sticky-player binder that createStackedCatalog
 * registers for stacked grid cards. createViewDependencies takes a ComponentCatalog, the type
 * createStackedCatalog returns, and wraps it as its sticky renderer. The view dependencies it
 * returns are in turn a parameter of createPrinoTiaComponent, so they must be built first.
 */
package app.prinotia.injection

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.injection.EventComponent
import app.di.ActivityComponent
import app.di.AppComponent
import app.di.AppComponent2
import app.di.ComponentFactoryHolder
import app.di.SessionComponent
import app.di.AuthorizationComponent as UserSessionComponent
import app.di3.HomeSubcomponent
import app.di6.ActivityMviComponent
import app.prinotia.AppComponent as PersonalizationComponent
import app.feed2.PrinoTiaAction
import app.feed2.PrinoTiaConfiguration
import navigation.NavigationComponent.Event as HomeEvent
import prinotia.view.ScrollEvent
import app.action.ComponentAction
import app.action.ComponentLifecycle
import messaging.PersonalizationMessaging
import tokens.ColorTokens as AbcColorTokens
import helpers.StringHelper
import theme.ComponentListFactory
import app.ui.common.ComposableSlot
import app.ui.common.ScreenFactory
import app.ui.common.StickyComponentCatalogAdapter
import theme.UnifiedThemeConfiguration
import actions.ComponentActionSink
import binding.ComponentBinding
import components.ComponentCatalog
import focus.Config2 as VideoFocusManager
import app.calvifen.AutoPlayStateProvider as SettingsRepository
import app.lookup.Resolver as PlayerMviComponentFactory
import cards.lists.DefaultLazyContainerScrollStateProvider
import cards.lists.ScaffoldRenderer as ListFactory
import video.compose.binder.Clock as StickyPlayerStateManager
import video.compose.binder.VideoPlayerFeatureFlags
import video.UriFactory as VideoUriFactory
import velmedex.video.StickyPlayerComponentBinder
import app.featuretoggles.FeatureToggleParser
import cards.CardLayout
import app.cards2.ContentBlock
import app.content.AbstractContent
import app.content.DefaultFeatureContext
import routing.ContentUriFactory
import courier.Courier
import io.reactivex.subjects.Subject
import prinotia.overflow.OverflowComponentFactory
import share.ShareApplicationData
import deeplink.DeepLinkFactory
import downloadstate.DownloadStateResult
import deeplinks.DeepLinkParserFactory
import app.events4.PictureInPictureModeChanged
import prinotia.ComponentConfigurationContextDependencies
import prinotia.PrinoTiaArguments
import prinotia.PrinoTiaArgumentsBundleReader
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaToolbarFragment
import prinotia.PrinoTiaViewDependencies
import app.theme.ApplicationTheme
import theme.CustomTheme
import app.theme2.ThemeConfiguration as PrinoTiaThemeConfiguration
import device.DeviceInfo
import images.ImageResourceIdProvider
import velmedex.providers.CardStyleProvider
import cards.compose.AdaptiveCardComponentStackBinder
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Holds no fields, so the result of each call depends only on its arguments.
 */
class PrinoTiaModule2 {
    /**
     * Registers one binder, for AdaptiveCard2 blocks, and returns the builder unbuilt, so more
     * block types could still be registered before use.
     */
    fun createComponentCatalogBuilder(
        componentActionHandler: ComponentActionSink,
        imageResourceIdProvider: ImageResourceIdProvider,
        unifiedThemeConfiguration: UnifiedThemeConfiguration,
        deviceInfo: DeviceInfo,
    ): ComponentCatalog.Builder {
        val builder = ComponentCatalog.Builder()
        // The card style combines the theme, the image id lookup, the device info and the sink's
        // action handler, so taps inside adaptive cards reach the same handler as other component
        // actions.
        val binder = AdaptiveCardComponentStackBinder(
            CardStyleProvider(unifiedThemeConfiguration, imageResourceIdProvider, deviceInfo, componentActionHandler.actionHandler)
        )
        builder.register(
            ContentBlock.Block.AdaptiveCard2::class.java,
            binder,
        )
        return builder
    }

    /**
     * Returns ComponentListFactory as the ScreenFactory, passing the string helper and color
     * tokens by name.
     */
    fun createFeedStyle(
        abcColorTokens: AbcColorTokens,
        stringHelper: StringHelper,
    ): ScreenFactory =
        ComponentListFactory(
            stringHelper = stringHelper,
            colorTokens = abcColorTokens,
        )

    /**
     * Maps the arguments onto PrinoTiaDependencies, mostly by calling accessors on the
     * subcomponents. The fragment serves as the ViewModelStoreOwner, so view models live as long
     * as this fragment. The page size is fixed at 50. The refresh handler ignores its Boolean. The
     * single deep link factory is wrapped in a one-element list for DeepLinkParserFactory. The
     * sticky video relay becomes the top overlay container subject. The overflow factory gets its
     * own call to entitlements(), separate from the one stored as entitlementRepository.
     */
    fun createPrinoTiaComponent(
        application: Application,
        activity: AppCompatActivity,
        fragment: PrinoTiaToolbarFragment,
        telemetrySubcomponent: SessionComponent,
        serviceSubcomponent: AppComponent2,
        fragmentFactorySubcomponent: ComponentFactoryHolder,
        personalizationSubcomponent: PersonalizationComponent,
        adSubcomponent: ActivityComponent,
        userSessionSubcomponent: UserSessionComponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        contentUriFactory: ContentUriFactory,
        prinoTiaConfiguration: PrinoTiaConfiguration,
        defaultPersonalizationFactory: DownloadStateResult.ComponentPersonalizationBuilder,
        componentConfigurationContext: ComponentConfigurationContextDependencies,
        stickyVideoRelay: Subject<Any>,
        courier: Courier,
        viewDependencies: PrinoTiaViewDependencies,
        prinoTiaArguments: PrinoTiaArguments,
        scrollToTopEvents: Observable<Unit>,
        additionalIntentSources: Set<Any>,
    ): PrinoTiaDependencies = PrinoTiaDependencies(
        prinoTiaArguments = prinoTiaArguments,
        activity = activity,
        viewModelStoreOwner = fragment,
        application = application,
        breadCrumber = telemetrySubcomponent.auth(),
        prinoTiaRepository = serviceSubcomponent.prinoTiaRepository(),
        entitlementRepository = serviceSubcomponent.entitlements(),
        overflowComponentDetailList = OverflowComponentFactory(contentUriFactory, serviceSubcomponent.entitlements()),
        fetchContentRepository = serviceSubcomponent.fetchContentRepository(),
        personalizationPolicy = personalizationSubcomponent.options(),
        bookmarkPersonalizationRepository = personalizationSubcomponent.accountService(),
        downloadPersonalizationRepository = personalizationSubcomponent.profileStore(),
        progressPersonalizationRepository = personalizationSubcomponent.router(),
        followPersonalizationRepository = personalizationSubcomponent.syncer(),
        navigationPersonalizationRepository = personalizationSubcomponent.context(),
        playbackPersonalizationRepository = personalizationSubcomponent.filterEngine(),
        downloadSettingsRepository = serviceSubcomponent.sessionTracker(),
        feedScreenFactory = fragmentFactorySubcomponent.feedScreenFactory(),
        fragmentDependencies = fragmentFactorySubcomponent.fragmentDependencies(),
        fragmentRouter = fragmentFactorySubcomponent.fragmentRouter(),
        adSlotFilterPredicate = adSubcomponent.secondSubcomponent(),
        authorizationChanges = userSessionSubcomponent.authorizationChanges(),
        componentConfigurationContext = componentConfigurationContext,
        pageSize = 50,
        viewDependencies = viewDependencies,
        courier = courier,
        shareApplicationData = shareApplicationData,
        topOverlayContainerSubject = stickyVideoRelay,
        // The loading state is not observed here
        refreshHandler = { _: Boolean -> },
        prinoTiaConfiguration = prinoTiaConfiguration,
        deepLinkFactory = DeepLinkParserFactory(listOf(deepLinkFactory)),
        defaultPersonalizationFactory = defaultPersonalizationFactory,
        scrollToTopEvents = scrollToTopEvents,
        additionalIntentSources = additionalIntentSources,
    )

    /**
     * The title check is exact and case-sensitive: a move to the tab titled "Watch" emits nothing, while
     * "watch" or any other title emits NoOp. The set holds this single stream.
     */
    fun provideComponentEvents(component: HomeSubcomponent): Set<Observable<PrinoTiaAction>> = setOf(
        component
            .navigationEvents()
            // Every event except "Watch" becomes a no-op feed action
            .filter { homeEvent: HomeEvent -> homeEvent.destination().title() != "Watch" }
            .map<PrinoTiaAction> { PrinoTiaAction.NoOp },
    )

    /**
     * Emits one ScrollEvent for each state emission of the section named by layoutSectionId in the
     * arguments. Subscribers learn only that the state changed, not what it now holds.
     */
    fun provideComponentUpdates(
        component: ActivityMviComponent,
        prinoTiaArguments: PrinoTiaArguments,
    ): Observable<ScrollEvent> {
        return component
            .observeState(prinoTiaArguments.layoutSectionId)
            .map { ScrollEvent }
    }

    /**
     * Positional arguments matter here because autoPlaySettingsRepository and
     * disablePlaybackRepository share the type SettingsRepository. Swapping them would still
     * compile but would mix up auto-play and disable-playback. The "videoPlaylist" toggle is
     * fetched, parsed and checked once, when this method runs. The resulting flag is fixed inside
     * VideoPlayerFeatureFlags for this binder. The web URL navigator comes from the navigator
     * subcomponent, and the mute service comes from the service subcomponent.
     */
    fun createPlayerBinder(
        playerViewModelFactory: PlayerMviComponentFactory,
        videoFocusManager: VideoFocusManager,
        componentActionHandler: ComponentActionSink,
        autoPlaySettingsRepository: SettingsRepository,
        scrollStateProvider: DefaultLazyContainerScrollStateProvider,
        disablePlaybackRepository: SettingsRepository,
        navigatorSubcomponent: AppComponent,
        uriFactory: VideoUriFactory,
        serviceSubcomponent: AppComponent2,
        stickyPlayerStateManager: StickyPlayerStateManager,
        pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>,
    ): ComponentBinding.Binder = StickyPlayerComponentBinder(
        playerViewModelFactory,
        componentActionHandler.actionHandler,
        videoFocusManager,
        autoPlaySettingsRepository,
        scrollStateProvider,
        navigatorSubcomponent.webUrlNavigator,
        disablePlaybackRepository,
        uriFactory,
        stickyPlayerStateManager,
        pictureInPictureSubject,
        VideoPlayerFeatureFlags(isVideoPlaylistEnabled = FeatureToggleParser.isEnabled(FeatureToggleParser.parse(serviceSubcomponent.featureToggleRepository().feature("videoPlaylist")))),
        serviceSubcomponent.muteService(),
    )

    /**
     * Builds a stacked catalog in which the sticky player binder renders grid cards. The catalog
     * is tied to the compose subcomponent's event state.
     */
    fun createStackedCatalog(
        componentComposeSubcomponent: EventComponent,
        abcRegularStickyPlayerBinder: ComponentBinding.Binder,
    ): ComponentCatalog {
        val builder = ComponentCatalog.Builder().apply {
            // The binder is chosen only when the block is a GridCard, the layout is STACKED and
            // the data is AbstractContent.
            register(ContentBlock.Card2.GridCard::class.java, CardLayout.STACKED, AbstractContent::class.java, abcRegularStickyPlayerBinder)
        }
        return ComponentCatalog.Stacked(
            componentComposeSubcomponent.eventState,
            builder,
        )
    }

    /**
     * Android's requireArguments throws IllegalStateException when the fragment has no arguments
     * bundle, so the bundle must be set before this runs.
     */
    fun provideFeedArguments(fragment: PrinoTiaToolbarFragment): PrinoTiaArguments =
        fragment.requireArguments().let {
            PrinoTiaArgumentsBundleReader.fromBundle(it)
        }

    /**
     * Uses the fragment's lifecycle and its child fragment manager, so nested fragments belong to
     * this fragment. Android's childFragmentManager throws if the fragment is not yet attached, so
     * this must run after attachment.
     */
    fun createViewDependencies(
        fragment: PrinoTiaToolbarFragment,
        serviceSubcomponent: AppComponent2,
        personalizationMessaging: PersonalizationMessaging,
        applicationTheme: ApplicationTheme,
        listFactory: ListFactory,
        componentToComposeRender: ComposableSlot,
        componentActionSink: ComponentActionSink,
        themeConfiguration: PrinoTiaThemeConfiguration,
        customTheme: CustomTheme,
        stickyComponentCatalog: ComponentCatalog,
        listScrollStateProvider: DefaultLazyContainerScrollStateProvider,
    ): PrinoTiaViewDependencies {
        // The sticky catalog is reached only through StickyComponentCatalogAdapter. The
        // personalization message provider forwards each action and its lifecycle unchanged to
        // PersonalizationMessaging.
        return PrinoTiaViewDependencies(
            stickyComponentRenderer = StickyComponentCatalogAdapter(stickyComponentCatalog),
            componentThemeConfig = PrinoTiaViewDependencies.ComponentThemeConfig(
                applicationTheme = applicationTheme,
                themeConfiguration = themeConfiguration,
                customTheme = customTheme,
            ),
            prinoTiaSettings = serviceSubcomponent.prinoTiaSettings(),
            lifecycle = fragment.lifecycle,
            fragmentManager = fragment.childFragmentManager,
            listFactory = listFactory,
            componentActionSink = componentActionSink,
            composableSlot = componentToComposeRender,
            listScrollStateProvider = listScrollStateProvider,
            personalizationMessageProvider = { action: ComponentAction, lifecycle: ComponentLifecycle ->
                personalizationMessaging.message(action, lifecycle)
            },
        )
    }

    /**
     * Presets the page name "watch", the content type "video" and the media placement "inline",
     * and returns the builder unbuilt so callers can add further fields.
     */
    fun createPlaybackBuilder(): DefaultFeatureContext.Builder = DefaultFeatureContext.Builder()
        .setPageName("watch")
        .setContentType("video")
        .setMediaPlacement("inline")
}
