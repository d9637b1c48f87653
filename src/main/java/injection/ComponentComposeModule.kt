/*
 * Builds the component catalogs, the list and carousel factories and the helper objects used to
 * render content blocks with Compose. Each provider takes its dependencies as parameters, and many
 * return types match the parameters of other providers. The JSON parser feeds the content
 * configuration, and the deeplink mapper and style lambda are consumed by the custom catalog
 * store. Optional inputs are unwrapped with orNull, so an absent value either falls back to a
 * default or is passed on as null. The custom catalog store registers binders per block class, and
 * per card class, layout mode and model class.
 */
package injection

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

import styles.StringLabels
import styles.StyleOverrides

import app.di.ActivityComponent
import app.di.AppComponent
import app.di.AppComponent2 as ServiceSubcomponent
import app.di.SessionComponent as TelemetrySubcomponent
import app.di.NotificationSettingsUriProvider

import app.content.Contributor2 as Contributor
import app.content.GalleryModel
import app.content.toTargetOrNull

import app.cards.PhotoDeepLinkFactory
import cardstyles.StackedCardStyleProvider
import cardstyle.ComposeStyleProvider

import app.cards2.ContentBlock
import app.cards2.LayoutType as LayoutMode

import app.ui.binding.CondensedCardStyles as ComponentBinding

import app.ui.modules.AppTheme

import app.ui.common.ColorProvider
import app.ui.common.ComposableSlot
import app.ui.common.StickyComponentCatalogAdapter
import app.ui.common.ScreenFactory
import app.ui.common.StyleProvider
import app.ui.common.UriProvider

import style.TextStyleProvider

import helpers.NotificationHelper
import helpers.StringHelper
import activityhelper.ActivityHelper

import catalogs.ComponentCatalogImpl

import tokens.ColorTokens
import resources.R

import binders.AdSlotBinder
import cards.compose.ui.EnhancedImageGalleryComponentBinder as EnhancedImageGalleryBinder
import cards.compose.ui.RegularImageGalleryComponentBinder
import cards.compose.ui.EnhancedImmersiveComponentBinder
import app.card.ui.NullIconResolver
import cards.compose.ui.WebViewComponentBinder
import cards.compose.ui.createComponentRegistry
import cards.compose.ui.createListComponent

import cards.lists.DefaultInnerListFactory
import cards.lists.InnerListContainerDecorator
import cards.lists.ListSectionRenderer as InnerListFactory
import cards.lists.ListFactoryConfiguration
import cards.lists.SectionRenderer
import lists.CarouselFactoryImpl
import cards.lists.DefaultLazyContainerScrollStateProvider

import listspacing.ListItemSpacingConfiguration

import prism.LayoutConfiguration

import actions.ComponentActionSink
import components.ComponentCatalog

import entityview.EntityDeeplinkFactory

import di.network.NetworkComponent
import parsing.JsonParser
import contentconfig.ContentConfiguration
import web.NetworkJsonParser
import web.DefaultContentConfiguration
import web.WebViewChromeClient

import privacy.PrivacyConfiguration
import privacyservice.PrivacyConfigurationImpl

import photos.PhotoLinkFactory

import com.google.common.base.Optional

import io.reactivex.subjects.PublishSubject

/**
 * Has no fields, so each provider call is independent of earlier calls.
 */
class ComponentComposeModule {

    /**
     * Always wraps, unlike the two Optional variants below, which return the catalog unchanged
     * when no brand is present.
     */
    fun provideBrandedCatalog(defaultCatalog: ComponentCatalog, brand: ComponentCatalog.Brand): ComponentCatalog{
        return ComponentCatalog.Branded(defaultCatalog,brand)
    }

    fun withOptionalBrand(
        applicationCatalog: ComponentCatalog,
        prinoTiaStore: Optional<ComponentCatalog.Brand>
    ): ComponentCatalog {
        // Example: an absent Optional makes orNull() return null, so the elvis returns
        // applicationCatalog as is; a present brand yields a Branded wrapper around that catalog.
        return prinoTiaStore.orNull()?.let {
            ComponentCatalog.Branded(applicationCatalog, it)
        } ?: applicationCatalog
    }

    /**
     * Same logic as withOptionalBrand: the catalog wrapped with the brand when one is present,
     * otherwise the catalog itself.
     */
    fun withOptionalFeedStore(
        applicationCatalog: ComponentCatalog,
        prinoTiaStore: Optional<ComponentCatalog.Brand>
    ) : ComponentCatalog{
        return prinoTiaStore.orNull()?.let {
            ComponentCatalog.Branded(
                applicationCatalog,
                it
            )
        } ?: applicationCatalog
    }

    /**
     * Each call creates a separate sink; the binders built in provideCustomComponentCatalogStore
     * all take their action callback from the single sink passed to it.
     */
    fun provideComponentActionHandler() = ComponentActionSink()

    /**
     * Wraps the given catalog in a StickyComponentCatalogAdapter and exposes it through the
     * ComposableSlot type.
     */
    fun provideComponentDataSource(componentCatalog: ComponentCatalog): ComposableSlot {
        return StickyComponentCatalogAdapter(componentCatalog)
    }

    // Prefers a non-blank entity deeplink and falls back to the contributor's URL.
    fun provideDeeplinkMapper(entityDeeplinkFactory: EntityDeeplinkFactory): (Contributor?) -> String? {
        // Traced: a null contributor gives null, since contributor?.url is null too. A contributor
        // whose content has no target, or whose uriFor result prints as blank, gets its url.
        // Otherwise the uriFor string is returned.
        return { contributor ->
            contributor
                ?.content
                ?.toTargetOrNull()
                ?.let(entityDeeplinkFactory::uriFor)
                ?.toString()
                ?.takeUnless { it.isBlank() }
                ?: contributor?.url
        }
    }

    /**
     * Builds one ComponentCatalogImpl from the shared helpers, registers extra binders on it, and
     * returns that same instance as the brand layer. All registration happens before the return,
     * so callers never see a partly filled catalog. The gallery, web view and list binders draw
     * their action callback from the same componentActionHandler.
     */
    fun provideCustomComponentCatalogStore(    adSubcomponent: ActivityComponent,
                                    listFactory: InnerListFactory,
                                    privacyConfiguration: PrivacyConfiguration,
                                    webViewComponentChromeClient: WebViewChromeClient,
                                    stringHelper: StringHelper,
                                    componentActionHandler: ComponentActionSink,
                                    navigatorSubcomponent: AppComponent,
                                    linkLanguageCallbackHandler: ContentConfiguration,
                                    telemetrySubcomponent: TelemetrySubcomponent,
                                    textStyleProvider: TextStyleProvider,
                                    brazeWebViewCallbackHandler: PublishSubject<Any?>?,
                                    contributorDestination: (Contributor?) -> String?,
                                    notificationHelper: NotificationHelper,
                                    uriFactory: UriProvider,
                                    hasGrainOverlay: Boolean,
                                    isBrandColorFaded: Boolean,
                                    stackedCardStyleProvider: StackedCardStyleProvider,

                                    abcColorTokens: ColorTokens,
                                    applyStyle: (
                                        ContentBlock.Block.WebView2,
                                        ComponentBinding
                                    ) -> Unit
    ): ComponentCatalog.Brand {
        // The style overrides and string labels are created fresh here; every other argument is
        // forwarded from a parameter or read from a subcomponent.
        val defaultCatalog = ComponentCatalogImpl(
            stringHelper = stringHelper,
            styleOverrides = StyleOverrides(),
            stringLabels = StringLabels(stringHelper),
            actionHandler = componentActionHandler.callback(),
            videoPlayerDelegate = navigatorSubcomponent.videoNavigator,
            deeplinkMapper = contributorDestination,
            courier = telemetrySubcomponent.courier(),
            stackedCardStyleProvider = stackedCardStyleProvider,
            abcColorTokens = abcColorTokens,
            textStyleProvider = textStyleProvider,
            viewBinder= notificationHelper,
            uriFactory = uriFactory,
            hasGrainOverlay = hasGrainOverlay,
            isBrandColorFaded = isBrandColorFaded
        )

        // Plain block types such as ad slots and web views are keyed only by their class.
        defaultCatalog.register(
            ContentBlock.Block.AdSlot::class.java,
            AdSlotBinder(adSubcomponent.sharedComponent())
        )

        // The web view binder receives applyStyle as its renderer and the PublishSubject, which
        // may be null. Its styleOverride lambda reads AppTheme.colors.tokens only when it is
        // invoked, so it uses the theme in effect at that moment rather than at catalog
        // construction.
        defaultCatalog.register(
            ContentBlock.Block.WebView2::class.java,
            WebViewComponentBinder(
                privacyConfiguration = privacyConfiguration,
                webChromeClient = webViewComponentChromeClient,
                actionHandler = componentActionHandler.callback(),
                contentConfiguration = linkLanguageCallbackHandler,
                actionSubject = brazeWebViewCallbackHandler,
                renderer = applyStyle,
                courier = telemetrySubcomponent.courier(),
                styleOverride = {
                    val mappedColorTokens = AppTheme.colors.tokens
                    ComposeStyleProvider(mappedColorTokens)
                }
            )
        )

        // Layout registrations are keyed by card class, layout mode and model class; here,
        // immersive grid cards with a GalleryModel use the regular gallery binder.
        defaultCatalog.registerForLayout(
            ContentBlock.Card2.GridCard::class.java,
            LayoutMode.IMMERSIVE,
            GalleryModel::class.java,
            RegularImageGalleryComponentBinder(actionHandler = componentActionHandler.callback())
        )

        // Immersive enhanced cards with a GalleryModel get the enhanced gallery binder; the next
        // registration covers the same card class and layout with Any as its model key.
        defaultCatalog.registerForLayout(
            ContentBlock.Card2.EnhancedCard::class.java,
            LayoutMode.IMMERSIVE,
            GalleryModel::class.java,
            EnhancedImageGalleryBinder(actionHandler = componentActionHandler.callback())
        )

        // Other immersive enhanced cards are drawn over their image.
        defaultCatalog.registerForLayout(
            ContentBlock.Card2.EnhancedCard::class.java,
            LayoutMode.IMMERSIVE,
            Any::class.java,
            EnhancedImmersiveComponentBinder(NullIconResolver(), componentActionHandler.callback())
        )

        // Banner cards use list components in both the immersive and grid layouts.
        // createListComponent is called separately for each registration, and both registrations
        // accept any model class.
        defaultCatalog.registerForLayout(
            ContentBlock.Card2.BannerCard::class.java,
            LayoutMode.IMMERSIVE,
            Any::class.java,
            createListComponent(
                listFactory = listFactory,
                actionHandler = componentActionHandler.callback()
            )
        )

        defaultCatalog.registerForLayout(
            ContentBlock.Card2.BannerCard::class.java,
            LayoutMode.GRID,
            Any::class.java,
            createListComponent(
                listFactory = listFactory,
                actionHandler = componentActionHandler.callback()
            )
        )

        return defaultCatalog
    }

    /**
     * Carousels use no content padding and 16dp between items, tighter than the 24dp used by
     * provideDefaultListFactory.
     */
    fun provideCarouselFactory(
        layoutConfiguration: LayoutConfiguration
    ): SectionRenderer {
        return CarouselFactoryImpl(
            layoutConfiguration,
            spacingConfiguration = ListItemSpacingConfiguration(
                spacing = ListItemSpacingConfiguration.Spacing(
                    contentPadding = PaddingValues(0.dp),
                    verticalSpacing = 16.dp
                )
            )
        )
    }
    /**
     * Absent optional providers are passed on as null, except the scroll state provider, which
     * falls back to a new DefaultLazyContainerScrollStateProvider on each call.
     */
    fun provideCarouselComponentCatalog(
        listFactory: InnerListFactory,
        carouselFactory: SectionRenderer,
        photoDeepLinkFactory: PhotoDeepLinkFactory,
        componentActionHandler: ComponentActionSink,
        nodeComponentFactory: Optional<ScreenFactory>,
        composableColorProvider: Optional<ColorProvider>,
        composableTextStyleProvider: Optional<StyleProvider>,
        scrollStateProvider: Optional<DefaultLazyContainerScrollStateProvider>,
        telemetrySubcomponent: TelemetrySubcomponent,
    ): ComponentCatalog {

        return createComponentRegistry(
                listFactory = listFactory,
                carouselFactory = carouselFactory,
                screenFactory = nodeComponentFactory.orNull(),
                photoDeepLinkFactory = photoDeepLinkFactory,
                colorProvider = composableColorProvider.orNull(),
                styleProvider = composableTextStyleProvider.orNull(),
                courier = telemetrySubcomponent.courier(),
                scrollStateProvider = scrollStateProvider.orNull() ?: DefaultLazyContainerScrollStateProvider(),
                actionHandler = componentActionHandler.callback()
        )
    }

    /**
     * Every spacing here uses 24dp vertical spacing. Each SizeClassSpacing holds the zero-padding
     * global spacing in three of its four slots and a padded variant in the second slot. That
     * padding is 20dp horizontal in the first group and 48dp horizontal in the second.
     */
    fun provideDefaultListFactory(
        listFactoryConfiguration: ListFactoryConfiguration
    ): InnerListFactory {
        val spaceBetweenItems = 24.dp

        val globalSpacingConfiguration = ListItemSpacingConfiguration.Spacing(
            contentPadding = PaddingValues(0.dp),
            verticalSpacing = spaceBetweenItems
        )

        val spacingConfiguration = ListItemSpacingConfiguration.Spacing(
            contentPadding = PaddingValues(horizontal = 20.dp),
            verticalSpacing = spaceBetweenItems
        )

        val vlazyListSpacingConfiguration = ListItemSpacingConfiguration.Spacing(
            contentPadding = PaddingValues(horizontal = 48.dp),
            verticalSpacing = spaceBetweenItems
        )


        return DefaultInnerListFactory(
            listFactoryConfiguration = listFactoryConfiguration,
            spacingConfiguration = ListItemSpacingConfiguration(
                ListItemSpacingConfiguration.SizeClassSpacing(
                    globalSpacingConfiguration,
                    spacingConfiguration,
                    globalSpacingConfiguration,
                    globalSpacingConfiguration
                ),
                ListItemSpacingConfiguration.SizeClassSpacing(
                    globalSpacingConfiguration,
                    vlazyListSpacingConfiguration,
                    globalSpacingConfiguration,
                    globalSpacingConfiguration
                )
            ),
            container = InnerListContainerDecorator()
        )
    }


    /**
     * A feed-specific factory, when present, replaces the default factory entirely; otherwise the
     * default is returned.
     */
    fun provideInnerListFactory(
        defaultInnerListFactory: InnerListFactory,
        feedInnerListFactory: Optional<InnerListFactory>
    ) = feedInnerListFactory.orNull() ?: defaultInnerListFactory
    /**
     * Parses through the Moshi instance held by the network component.
     */
    fun provideJsonParser(networkComponent: NetworkComponent): JsonParser{
        return NetworkJsonParser(networkComponent.moshi())
    }
    /**
     * The content configuration reads its data through the JSON parser provided above.
     */
    fun provideLinkLanguageHandler(jsonParser: JsonParser): ContentConfiguration {
        return DefaultContentConfiguration(jsonParser)
    }

    /**
     * The URI scheme is read from a string resource when this provider runs and is handed to
     * NotificationSettingsUriProvider.
     */
    fun provideUriFactory(stringHelper: StringHelper): UriProvider {
        return NotificationSettingsUriProvider(stringHelper.getString(R.string.application_uri_scheme))
    }
    fun providePhotoDeepLinkFactory(): PhotoDeepLinkFactory{
        return PhotoLinkFactory()
    }

    /**
     * The chrome client is built around the ActivityHelper and goes to the web view binder in the
     * custom catalog store.
     */
    fun provideWebViewChromeClient(activityHelper: ActivityHelper): WebViewChromeClient {
        return WebViewChromeClient(activityHelper)
    }

    // Rounds the web view's card corners when the component is tagged for it.
    fun provideApplyStyle(): (
        ContentBlock.Block.WebView2,
        ComponentBinding
    ) -> Unit {
        // getDimensionPixelSize resolves the dimension to whole pixels for the current density. An
        // untagged component gets an explicit radius of 0f, so the radius is set on every call.
        // The tag must match the string exactly, because contains compares by equality.
        return { componentDetail: ContentBlock.Block.WebView2, binding: ComponentBinding ->
            val offset =
                if (componentDetail.tags.contains("decoration:roundedCorners"))
                    binding.cardContainer.resources.getDimensionPixelSize(R.dimen.dp_8).toFloat()
                else
                    0f

            binding.cardContainer.setRadius(offset)
        }

    }

    /**
     * Wraps the service subcomponent's privacy manager as the PrivacyConfiguration that the web
     * view binder receives.
     */
    fun provideServiceListener(serviceSubcomponent: ServiceSubcomponent) : PrivacyConfiguration {
        return PrivacyConfigurationImpl(serviceSubcomponent.privacyManager)
    }

}
