/*
 * Supplies Dagger bindings for the PrinoTia feed screen and its sticky video player. The binder
 * built in createPlayerBinder is registered for stacked grid cards in createStickyCatalog. That
 * catalog is adapted into the view dependencies built by createFeedViewModel.
 * createFeedDependencies then combines those view dependencies with the sticky video relay, the
 * scroll-to-top stream and the navigation intent set provided here into PrinoTiaDependencies.
 * Feature toggles and development flags are read when each provider runs, so later changes do not
 * alter objects already built.
 */
package app.feed

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import app.theme.ApplicationTheme
import theme.CustomTheme
import cards.compose.AdaptiveCardComponentStackBinder
import cards.CardLayout as CardStyle
import app.cards2.ContentBlock
import velmedex.providers.CardStyleProvider
import actions.ComponentActionSink
import binding.ComponentBinding
import components.ComponentCatalog
import tokens.ColorTokens as AbcColorTokens
import prinotia.ComponentConfigurationContextDependencies
import prinotia.PrinoTiaArguments
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaViewDependencies as HomeStyleProvider
import theme.ComponentListFactory
import app.injection.EventComponent
import app.content.AbstractContent
import app.content.DefaultFeatureContext
import io.reactivex.subjects.Subject
import dagger.Module
import dagger.Provides
import deeplink.DeepLinkFactory
import deeplinks.DeepLinkParserFactory
import app.events4.PictureInPictureModeChanged
import device.DeviceInfo
import app.di.ActivityComponent
import app.di.AppComponent
import app.di.AppComponent2
import app.di.ComponentFactoryHolder
import app.di.SessionComponent
import app.di.AuthorizationComponent as UserSessionComponent
import downloadstate.DownloadStateResult
import app.zalratia.ZalraTiaDependencies
import app.featuretoggles.FeatureToggleParser
import app.feed2.PrinoTiaConfiguration
import app.feed2.PrinoTiaAction as ComponentFeedIntent
import focus.Config2 as VideoFocusManager
import images.ImageResourceIdProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import cards.lists.DefaultLazyContainerScrollStateProvider
import cards.lists.ScaffoldRenderer
import messaging.PersonalizationMessaging
import navigation.NavigationComponent
import prinotia.overflow.OverflowComponentFactory
import velmedex.video.StickyPlayerComponentBinder
import app.ui.common.ComposableSlot
import app.ui.common.ScreenFactory
import app.ui.common.StickyComponentCatalogAdapter
import routing.ContentUriFactory
import prinotia.view.ScrollEvent as ScrollToTop
import app.calvifen.AutoPlayStateProvider as PlaybackSettingRepository
import share.ShareApplicationData
import helpers.StringHelper
import app.prinotia.AppComponent as PersonalizationComponent
import app.theme2.ThemeConfiguration
import theme.UnifiedThemeConfiguration
import video.compose.binder.Clock as StickyPlayerStateManager
import video.UriFactory
import video.compose.binder.VideoPlayerFeatureFlags
import app.lookup.Resolver as StickyPlayerViewModelFactory

/**
 * None of these providers has a scope annotation, so Dagger runs a provider again for each place
 * its type is injected. For example, two consumers of Subject<Any> would each get a separate
 * relay.
 */
@Module
@Suppress("TooManyFunctions")
class FeedModule {
    @Provides
    fun provideLifecycle(lifecycle: Lifecycle): Lifecycle = lifecycle

    // Emits an intent whenever navigation moves to a destination other than "Watch".
    @Provides
    fun providePersonalizationEvents(
        component: NavigationComponent
    ): Set<@JvmSuppressWildcards Observable<ComponentFeedIntent>> =
        setOf(
            component.navigationEvents()
                .filter { it.destination().title() != "Watch" }
                .map<ComponentFeedIntent> { ComponentFeedIntent.NavigatedAway }
        )

    /**
     * Two arguments share the PlaybackSettingRepository type, so only their position keeps them
     * apart: autoPlaySettingsRepository goes in as the fourth constructor argument and
     * disablePlaybackRepository as the seventh, and swapping them would still compile. The
     * videoPlaylist toggle is parsed and evaluated here, so the binder receives a fixed
     * VideoPlayerFeatureFlags value.
     */
    @Suppress("LongParameterList")
    @Provides
    fun createPlayerBinder(
        playerViewModelFactory: StickyPlayerViewModelFactory,
        videoFocusManager: VideoFocusManager,
        componentActionHandler: ComponentActionSink,
        autoPlaySettingsRepository: PlaybackSettingRepository,
        scrollStateProvider: DefaultLazyContainerScrollStateProvider,
        disablePlaybackRepository: PlaybackSettingRepository,
        navigatorSubcomponent: AppComponent,
        uriFactory: UriFactory,
        serviceSubcomponent: AppComponent2,
        stickyPlayerStateManager: StickyPlayerStateManager,
        pictureInPictureSubject: BehaviorSubject<PictureInPictureModeChanged>,
    ): ComponentBinding.Binder {
        // The binder receives the sink's actionHandler rather than the sink itself;
        // createComponentCatalog hands the same handler to CardStyleProvider.
        val actionHandler = componentActionHandler.actionHandler

        // The web URL navigator and mute service are pulled from the subcomponents at this point,
        // so the binder gets whatever those calls return when the binding is created.
        return StickyPlayerComponentBinder(
            playerViewModelFactory,
            actionHandler,
            videoFocusManager,
            autoPlaySettingsRepository,
            scrollStateProvider,
            navigatorSubcomponent.webUrlNavigator,
            disablePlaybackRepository,
            uriFactory,
            stickyPlayerStateManager,
            pictureInPictureSubject,
            VideoPlayerFeatureFlags(
                isVideoPlaylistEnabled = FeatureToggleParser.isEnabled(
                    FeatureToggleParser.parse(serviceSubcomponent.featureToggleRepository().feature("videoPlaylist"))
                )
            ),
            serviceSubcomponent.muteService(),
        )
    }

    /**
     * Each injection gets a new builder preset with page name watch, content type video and
     * placement inline, so fields one consumer sets later do not reach other consumers.
     */
    @Provides
    fun createVideoBuilder(): DefaultFeatureContext.Builder =
        DefaultFeatureContext.Builder()
            .setPageName("watch")
            .setContentType("video")
            .setMediaPlacement("inline")

    /**
     * Binds ScreenFactory to a ComponentListFactory built from the injected string helper and
     * color tokens.
     */
    @Provides
    fun createColorThemeSpec(
        abcColorTokens: AbcColorTokens,
        stringHelper: StringHelper
    ): ScreenFactory =
        ComponentListFactory(
            stringHelper = stringHelper,
            colorTokens = abcColorTokens
        )

    @Provides
    fun provideViewModelStore(viewModelStoreOwner: ViewModelStoreOwner) = viewModelStoreOwner

    /**
     * Builds the PrinoTiaViewDependencies bundle, imported here as HomeStyleProvider. The three
     * theme inputs are grouped into ComponentThemeConfig, and the ComponentCatalog injected as
     * stickyComponentCatalog is the combined catalog from createStickyCatalog, wrapped in
     * StickyComponentCatalogAdapter. The personalization provider is a lambda, so
     * personalizationMessaging.message runs only when the feed asks for a message, with the action
     * and lifecycle it supplies. The fragment manager is read from the activity at provision time.
     */
    @Suppress("LongParameterList")
    @Provides
    fun createFeedViewModel(
        activity: AppCompatActivity,
        serviceSubcomponent: AppComponent2,
        personalizationMessaging: PersonalizationMessaging,
        applicationTheme: ApplicationTheme,
        lifecycle: Lifecycle,
        listFactory: ScaffoldRenderer,
        componentToComposeRender: ComposableSlot,
        componentActionSink: ComponentActionSink,
        themeConfiguration: ThemeConfiguration,
        customTheme: CustomTheme,
        stickyComponentCatalog: ComponentCatalog,
        listScrollStateProvider: DefaultLazyContainerScrollStateProvider
    ): HomeStyleProvider = HomeStyleProvider(
        componentThemeConfig = HomeStyleProvider.ComponentThemeConfig(
            applicationTheme = applicationTheme,
            themeConfiguration = themeConfiguration,
            customTheme = customTheme
        ),
        listFactory = listFactory,
        componentActionSink = componentActionSink,
        composableSlot = componentToComposeRender,
        stickyComponentRenderer = StickyComponentCatalogAdapter(stickyComponentCatalog),
        listScrollStateProvider = listScrollStateProvider,
        personalizationMessageProvider = { action, personalizationLifecycle ->
            personalizationMessaging.message(action, personalizationLifecycle)
        },
        lifecycle = lifecycle,
        fragmentManager = activity.supportFragmentManager,
        prinoTiaSettings = serviceSubcomponent.prinoTiaSettings(),
    )

    /**
     * Returns an unbuilt ComponentCatalog.Builder holding one registration; building it, or adding
     * further registrations, is left to whoever injects the builder. It is a separate builder from
     * the one created inside createStickyCatalog.
     */
    @Provides
    fun createComponentCatalog(
        componentActionHandler: ComponentActionSink,
        imageResourceIdProvider: ImageResourceIdProvider,
        unifiedThemeConfiguration: UnifiedThemeConfiguration,
        deviceInfo: DeviceInfo
    ): ComponentCatalog.Builder =
        ComponentCatalog.Builder().apply {
            // AdaptiveCard2 content blocks are rendered through a card stack binder whose
            // CardStyleProvider combines theme configuration, image resource ids, device info and
            // the sink's action handler.
            register(
                ContentBlock.Block.AdaptiveCard2::class.java,
                AdaptiveCardComponentStackBinder(
                    CardStyleProvider(
                        unifiedThemeConfiguration,
                        imageResourceIdProvider,
                        deviceInfo,
                        componentActionHandler.actionHandler
                    )
                )
            )
        }

    /**
     * Registers the sticky player binder from createPlayerBinder, the only ComponentBinding.Binder
     * this module provides, and merges the result with the catalog of the injected EventComponent.
     */
    @Provides
    fun createStickyCatalog(
        componentComposeSubcomponent: EventComponent,
        abcRegularStickyPlayerBinder: ComponentBinding.Binder
    ): ComponentCatalog {
        val builder = ComponentCatalog.Builder()
        // The registration ties the player binder to GridCard blocks, the STACKED layout
        // (CardStyle is an alias for CardLayout) and AbstractContent content.
        builder.register(
            ContentBlock.Card2.GridCard::class.java,
            CardStyle.STACKED,
            AbstractContent::class.java,
            abcRegularStickyPlayerBinder
        )
        // Combined receives the subcomponent catalog first and the local builder second, and is
        // given the builder itself rather than a built catalog.
        return ComponentCatalog.Combined(componentComposeSubcomponent.catalog, builder)
    }

    /**
     * Most collaborators come from subcomponents here and are passed straight through to
     * PrinoTiaDependencies.
     */
    @Suppress("LongParameterList")
    @Provides
    fun createFeedDependencies(
        application: Application,
        activity: AppCompatActivity,
        viewModelStoreOwner: ViewModelStoreOwner,
        telemetrySubcomponent: SessionComponent,
        serviceSubcomponent: AppComponent2,
        fragmentFactorySubcomponent: ComponentFactoryHolder,
        personalizationSubcomponent: PersonalizationComponent,
        adSubcomponent: ActivityComponent,
        userSessionSubcomponent: UserSessionComponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        contentUriFactory: ContentUriFactory,
        componentConfigurationContext: ComponentConfigurationContextDependencies,
        prinoTiaConfiguration: PrinoTiaConfiguration,
        defaultPersonalizationFactory: DownloadStateResult.ComponentPersonalizationBuilder,
        stickyVideoRelay: Subject<Any>,
        layoutDependencies: ZalraTiaDependencies,
        viewDependencies: HomeStyleProvider,
        prinoTiaArguments: PrinoTiaArguments,
        scrollToTopEvents: Observable<ScrollToTop>,
        additionalIntentSources: Set<@JvmSuppressWildcards Observable<ComponentFeedIntent>>,
        forceDarkTheme: Boolean
    ): PrinoTiaDependencies = PrinoTiaDependencies(
        application = application,
        activity = activity,
        viewModelStoreOwner = viewModelStoreOwner,
        prinoTiaArguments = prinoTiaArguments,
        prinoTiaRepository = serviceSubcomponent.prinoTiaRepository(),
        pageSize = 50,
        componentConfigurationContext = componentConfigurationContext,
        fetchContentRepository = serviceSubcomponent.fetchContentRepository(),
        viewDependencies = viewDependencies,
        courier = layoutDependencies.courierBridge,
        breadCrumber = telemetrySubcomponent.appConfig(),
        shareApplicationData = shareApplicationData,
        entitlementRepository = serviceSubcomponent.serviceSourceProvider(),
        authorizationChanges = userSessionSubcomponent.authorizationChanges(),
        topOverlayContainerSubject = stickyVideoRelay,
        onContentLoaded = {},
        prinoTiaConfiguration = prinoTiaConfiguration.copy(
            forceDarkTheme = forceDarkTheme,
        ),
        deepLinkFactory = DeepLinkParserFactory(listOf(deepLinkFactory)),
        personalizationPolicy = personalizationSubcomponent.options(),
        defaultPersonalizationFactory = defaultPersonalizationFactory,
        bookmarkPersonalizationRepository = personalizationSubcomponent.accountService(),
        followPersonalizationRepository = personalizationSubcomponent.syncer(),
        progressPersonalizationRepository = personalizationSubcomponent.router(),
        downloadPersonalizationRepository = personalizationSubcomponent.profileStore(),
        navigationPersonalizationRepository = personalizationSubcomponent.context(),
        playbackPersonalizationRepository = personalizationSubcomponent.filterEngine(),
        feedScreenFactory = fragmentFactorySubcomponent.feedScreenFactory(),
        fragmentDependencies = fragmentFactorySubcomponent.fragmentDependencies(),
        fragmentRouter = fragmentFactorySubcomponent.fragmentRouter(),
        overflowComponentDetailList = OverflowComponentFactory(
            contentUriFactory,
            serviceSubcomponent.serviceSourceProvider()
        ),
        adSlotFilterPredicate = adSubcomponent.adSlotFilterPredicate(),
        downloadSettingsRepository = serviceSubcomponent.downloadSettingsRepository(),
        scrollToTopEvents = scrollToTopEvents.map { },
        additionalIntentSources = additionalIntentSources,
    )

    /**
     * Replaces every item of the layout's scroll-to-top stream with the ScrollToTop value
     * (ScrollEvent under its alias), discarding what the layout emitted. createFeedDependencies
     * then maps each of these to Unit before handing the stream to PrinoTiaDependencies.
     */
    @Provides
    fun provideScrollToTopEvents(
        layoutDependencies: ZalraTiaDependencies
    ): Observable<ScrollToTop> =
        layoutDependencies.scrollToTopEvents.map { ScrollToTop }

    // Hands out an already completed relay when sticky video is turned off.
    @Provides
    fun stickyVideoRelay(serviceSubcomponent: AppComponent2): Subject<Any> {
        // The development flag is read with blockingGet, which blocks the injecting thread until a
        // value arrives, and any result other than true counts as off. Because the or
        // short-circuits, the watchStickyVideo toggle is parsed only when the development flag is
        // not true. Example: development flag false and toggle enabled still yields the open
        // relay.
        return if (serviceSubcomponent.developmentFeatures().getWatchStickyVideo().blockingGet() == true ||
            FeatureToggleParser.isEnabled(
                FeatureToggleParser.parse(serviceSubcomponent.featureToggleRepository().feature("watchStickyVideo"))
            )
        ) {
            // An open PublishSubject passes each item only to observers subscribed at the moment
            // it is emitted; nothing is replayed to later subscribers.
            PublishSubject.create<Any>()
        } else {
            // Completing the subject before returning it means every subscriber receives
            // onComplete at once and later onNext calls are dropped. As a result,
            // topOverlayContainerSubject in createFeedDependencies carries no items.
            PublishSubject.create<Any>().also { it.onComplete() }
        }
    }
}
