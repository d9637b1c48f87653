package com.evtetec.velmedex.home.feed.injection.compose

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import actions.ComponentActionSink
import cards.lists.DefaultLazyContainerScrollStateProvider
import app.di.AppComponent2
import app.di.AppModule
import app.prinotia.ServiceModule
import app.deeplink.ContentTypeMapperBase.ContentTypeMapper
import deeplink.DeepLinkFactory
import deeplinks.DeepLinkParserFactory
import io.reactivex.Observable
import prinotia.overflow.OverflowComponentFactory
import routing.AppContentUriFactory
import actioncards.ActionCardStyleProvider
import app.components.unified.createRendererRegistry
import app.home.feed.HomeComposeListFactoryModule
import app.home.feed2.HomeFeedDependenciesModule
import cards.lists.ScaffoldRenderer
import cardstyles.StackedCardStyleProvider
import components.ComponentCatalog
import courier.Courier
import descriptions.ImageContentDescriptionProvider
import helpers.NotificationHelper
import helpers.StringHelper
import providers.TextStyleProvider
import segments.SegmentsControlsStyleProvider
import theme.CompactTypography
import theme.PrismColorPalette
import theme.RegularTypography
import theme.UnifiedThemeConfiguration
import unifiedtheme.UnifiedLocalColors
import prinotia.PrinoTiaArguments
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaViewDependencies

/**
 * The component feed of one section of the home tab's layout (DaggerPrinoTiaSubcomponent): the
 * section's content loads through the service subcomponent's PrinoTiaRepository, its cards'
 * follows and bookmarks go to the follow and bookmark repositories that app.prinotia.ServiceModule
 * builds over it (interest tags, races and cards personalized), a card's overflow menu lists what
 * OverflowComponentFactory offers, card actions become feed actions by the service subcomponent's
 * settings (DeepLinkResolver), Braze's in-feed actions go to the SDK and other links open through
 * the activity's deep links ([deepLinkFactory]); its components' live updates come from the service
 * subcomponent's update router; it scrolls to its top on [scrollToTopEvents]. Its
 * view models live in the section's store and it follows the section's lifecycle; its events go to
 * the home activity's courier. Its cards are drawn by the binders of the home's card catalog, laid over
 * [componentComposeCatalog] (the component compose subcomponent's catalog, whose binders send their
 * actions through [componentActionSink]) for the components the home's has no binder for; what is
 * not given here keeps the feed's defaults.
 */
class HomeSectionFeedModule {

    fun providePrinoTiaDependencies(
        activity: AppCompatActivity,
        arguments: PrinoTiaArguments,
        viewModelStoreOwner: ViewModelStoreOwner,
        lifecycle: Lifecycle,
        serviceSubcomponent: AppComponent2,
        deepLinkFactory: DeepLinkFactory,
        scrollToTopEvents: Observable<Any>,
        courier: Courier,
        componentComposeCatalog: ComponentCatalog? = null,
        componentActionSink: ComponentActionSink? = null,
        listScrollStateProvider: DefaultLazyContainerScrollStateProvider? = null,
    ): PrinoTiaDependencies {
        // The cards' actions go to the feed (PrinoTiaView), which carries them out.
        val actionSink = componentActionSink ?: ComponentActionSink()
        val personalization = ServiceModule()
        return PrinoTiaDependencies(
            application = activity.application,
            activity = activity,
            viewModelStoreOwner = viewModelStoreOwner,
            prinoTiaArguments = arguments,
            prinoTiaRepository = serviceSubcomponent.prinoTiaRepository(),
            courier = courier,
            personalizationPolicy = personalization.provideTrackingEnabled(true),
            followPersonalizationRepository = personalization.provideFollowStatusSource(serviceSubcomponent, ContentTypeMapper),
            bookmarkPersonalizationRepository = personalization.provideBookmarkRepository(serviceSubcomponent),
            overflowComponentDetailList = OverflowComponentFactory(AppContentUriFactory(), serviceSubcomponent.serviceSourceProvider()),
            componentActionHandlers = HomeFeedDependenciesModule().createBrazeActionHandlers(activity),
            componentUpdatesRepository = HomeFeedDependenciesModule().provideComponentUpdatesRepository(serviceSubcomponent),
            deepLinkFactory = DeepLinkParserFactory(listOf(deepLinkFactory)),
            scrollToTopEvents = scrollToTopEvents.map { },
            viewDependencies = PrinoTiaViewDependencies(
                prismContentConfiguration = arguments.prismContentConfiguration,
                viewModelStoreOwner = viewModelStoreOwner,
                lifecycle = lifecycle,
                fragmentManager = activity.supportFragmentManager,
                componentCatalog = provideCardCatalog(activity.application, actionSink.callback()).let { home ->
                    componentComposeCatalog?.let { ComponentCatalog.Combined(it, home) } ?: home
                },
                listFactory = provideListFactory(activity.application),
                componentActionSink = actionSink,
                listScrollStateProvider = listScrollStateProvider,
                prinoTiaSettings = serviceSubcomponent.prinoTiaSettings(),
            ),
        )
    }

    /**
     * The home's list of a section's components (HomeComposeListFactoryModule), in the default feed
     * spacing and the unified home padding.
     */
    fun provideListFactory(application: Application): ScaffoldRenderer {
        val appModule = AppModule(application)
        val module = HomeComposeListFactoryModule()
        val spacing = module.createFeedSpacing(false)
        return module.createListFactory(
            appModule.createListFactoryConfiguration(
                appModule.provideLayoutConfiguration(application), appModule.provideListFocusConfiguration(),
            ),
            spacing,
            module.createVerticalPaddingProvider(true),
            module.createTopLevelContainerDecorator(true, spacing, module.createSpacingProvider(true, spacing)),
        )
    }

    /**
     * The home's card catalog, as app.components.unified createRendererRegistry makes it for the
     * home feed (HomeFeedDependenciesModule): grid, enhanced, core, node (section), heading,
     * banner, divider, headline list, interest tag, election and action card bindings, in the
     * unified theme's colours.
     */
    fun provideCardCatalog(application: Application, actionHandler: (Any?) -> Unit): ComponentCatalog {
        val colorTokens = UnifiedLocalColors
        val stringHelper = StringHelper(application)
        val appModule = AppModule(application)
        val module = HomeFeedDependenciesModule()
        val listFactoryConfiguration = appModule.createListFactoryConfiguration(
            appModule.provideLayoutConfiguration(application), appModule.provideListFocusConfiguration(),
        )
        val innerListFactory = module.createInnerListFactory(
            listFactoryConfiguration,
            module.createListItemSpacing(true, module.createListSpacingConfiguration(true)),
            module.createContentDecorator(),
        )
        return createRendererRegistry(
            abcImageResourceIdProvider = appModule.getImageResourceIdProvider(),
            stringHelper = stringHelper,
            colorTokens = colorTokens,
            prismColorPalette = homeColorPalette(),
            nodeComponentFactory = module.createComponentFactory(false, stringHelper, colorTokens),
            innerListFactory = innerListFactory,
            abcImageContentDescriptionProvider = ImageContentDescriptionProvider(stringHelper),
            textStyleProvider = TextStyleProvider(),
            notificationHelper = NotificationHelper(application),
            uriFactory = module.createUriFactory(stringHelper),
            actionCardStyleProvider = ActionCardStyleProvider(),
            segmentsControlsStyleProvider = SegmentsControlsStyleProvider(),
            stackedCardStyleProvider = StackedCardStyleProvider(),
            unifiedThemeConfiguration = UnifiedThemeConfiguration(colorTokens, CompactTypography(), RegularTypography()),
            deviceInfo = appModule.getDeviceInfo(application),
            actionHandler = actionHandler,
        ).build()
    }

    /** The home's light palette (the unified theme's colours): dark texts on white, grey image placeholders. */
    private fun homeColorPalette(): PrismColorPalette {
        val white = Color(0xFFFFFFFF)
        val ink = UnifiedLocalColors.primaryText
        val grey = Color(0xFFE8EAED)
        return PrismColorPalette(
            primaryColor = ink, secondaryColor = UnifiedLocalColors.secondaryText, alternateColor = grey,
            background = white, backgroundColor = white, primaryBackground = white, secondaryBackground = grey,
            gradientStartColor = UnifiedLocalColors.gradientStart, gradientEndColor = UnifiedLocalColors.gradientEnd,
            primaryText = ink, secondaryText = UnifiedLocalColors.secondaryText, accent = ink, accentText = white,
            platformBright = white, platformDark = UnifiedLocalColors.darkColor,
        )
    }
}
