/*
 * Builds each card binder from the handlers and providers it needs, with most binders sharing one
 * `actionHandler` callback. `createComponentRegistry` is the only caller shown; it calls every
 * other factory once and passes the results to `ComponentRegistry.Default` positionally. Its
 * defaulted parameters supply stock providers, so callers must give only the list and carousel
 * renderers, the screen factory, the `Courier` and the action handler. Each registry call builds
 * fresh binder instances, with no state kept between calls.
 */
package cards.compose.ui

import adsupport.defaultAdContext
import ads.AdViewBinder
import android.net.Uri
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import app.cards.PhotoDeepLinkFactory
import app.card.ui.NullIconResolver
import app.content.Photo2
import badge.BadgeComponentBinder
import badge.BadgeStyleProvider
import badge.DefaultBadgeStyleProvider
import button.ButtonStyleComponentBinder
import button.ButtonStyleProvider
import button.DefaultButtonStyleProvider
import caption2.CaptionDefaultConfigurationProvider
import caption2.RootViewProvider
import cards.lists.DefaultLazyContainerScrollStateProvider
import cards.lists.DefaultNodeFooterFactory
import cards.lists.DefaultNodeHeaderFactory
import cards.lists.ListSectionRenderer
import cards.lists.ScrollStateSource
import cards.lists.SectionRenderer
import binding.ComponentBinding
import components.ComponentRegistry
import app.provider.ConfigurationProvider as CaptionConfigurationProvider
import images.ImageResourceIdProvider
import app.provider.ViewConfigurationProvider
import app.ui.common.ColorProvider
import app.ui.common.ScreenFactory
import app.ui.common.StyleProvider
import listspacing.ListItemSpacingConfiguration
import courier.Courier
import privacy.DefaultPrivacyConfiguration
import privacy.PrivacyConfiguration

/**
 * Component factory functions for the Compose UI.
 */

/** Default photo deep-link resolver; it yields no link. */
fun resolveEmptyUri(photo: Photo2): Uri? = null

/**
 * Both `Spacing` entries are built identically, with an empty `PaddingValues` and `8.dp`, so
 * changing one without the other makes the pair differ.
 */
fun createPaddingPairStyle(): ComponentBinding.ComponentBinder = PaddingPairComponentBinder(
    ListItemSpacingConfiguration(
        ListItemSpacingConfiguration.Spacing(PaddingValues(), 8.dp),
        ListItemSpacingConfiguration.Spacing(PaddingValues(), 8.dp)
    )
)

/**
 * Passes `actionHandler` by name, so the binder keeps no other constructor defaults beyond what it
 * declares.
 */
fun createDefaultCallbackComponent(
    actionHandler: (Any?) -> Unit,
): ComponentBinding.Binder = DefaultCallbackComponentBinder(
    actionHandler = actionHandler
)

/**
 * Passes the handler positionally, so it relies on the handler being the first constructor
 * parameter of `AlternateCallbackComponentBinder`.
 */
fun createAlternateCallbackComponent(
    actionHandler: (Any?) -> Unit,
): ComponentBinding.Binder = AlternateCallbackComponentBinder(
    actionHandler
)

/**
 * Only the resource id provider is needed; this binder gets no action handler, so it has no
 * callback from this factory.
 */
fun createImageResourceComponent(
    imageResourceIdProvider: ImageResourceIdProvider,
): ComponentBinding.ComponentBinder = ImageResourceComponentBinder(
    imageResourceIdProvider = imageResourceIdProvider
)

/** Node list with a header, a footer and a scroll state source. */
fun createScrollingListComponent(
    listFactory: ListSectionRenderer,
    imageResourceIdProvider: ImageResourceIdProvider,
    actionHandler: (Any?) -> Unit,
    scrollStateProvider: ScrollStateSource,
): ComponentBinding.ComponentBinder = NodeComponentBinder2(
    listFactory = listFactory,
    nodeHeaderFactory = DefaultNodeHeaderFactory(imageResourceIdProvider),
    nodeFooterFactory = DefaultNodeFooterFactory(),
    scrollStateProvider = scrollStateProvider,
    actionHandler = actionHandler
)

/**
 * Builds a `NoteComponentBinder` that reports its actions through `actionHandler`.
 */
fun createSimpleActionComponent(
    actionHandler: (Any?) -> Unit,
): ComponentBinding.Binder = NoteComponentBinder(
    actionHandler = actionHandler
)

/**
 * The factory passes the action handler as `onClickHandler`; with the registry default, the
 * deep-link factory resolves every photo to a null `Uri`.
 */
fun createPhotoDeepLinkComponent(
    actionHandler: (Any?) -> Unit,
    photoDeepLinkFactory: PhotoDeepLinkFactory,
): ComponentBinding.Binder = PhotoComponentBinder(
    deepLinkFactory = photoDeepLinkFactory,
    onClickHandler = actionHandler
)

/**
 * Takes no arguments and gets no action handler.
 */
fun createPlaceholderComponent(): ComponentBinding.Binder = PlaceholderComponentBinder()

/**
 * Builds a `BylineComponentBinder` with no arguments and no action handler.
 */
fun createSpacerComponent(): ComponentBinding.Binder = BylineComponentBinder()

/**
 * The privacy configuration, action handler and `Courier` are passed by name, so argument order
 * here does not matter.
 */
fun createCourierComponent(
    courier: Courier,
    privacyConfiguration: PrivacyConfiguration,
    actionHandler: (Any?) -> Unit,
): ComponentBinding.Binder = WebViewComponentBinder(
    privacyConfiguration = privacyConfiguration,
    actionHandler = actionHandler,
    courier = courier
)

/**
 * Builds a `PlaceholderComponentBinder2`, a type distinct from the one built by
 * `createPlaceholderComponent`.
 */
fun createDividerComponent(): ComponentBinding.Binder = PlaceholderComponentBinder2()

/**
 * Returns the concrete `HeadingComponentBinder` type rather than the `ComponentBinding.Binder`
 * interface, so callers can use members beyond the interface.
 */
fun createTappableComponent(
    actionHandler: (Any?) -> Unit,
): HeadingComponentBinder = HeadingComponentBinder(
    actionHandler = actionHandler
)

/**
 * Builds a `StackComponentBinder` with no arguments; it gets neither providers nor a handler.
 */
fun createSpacingComponent(): ComponentBinding.ComponentBinder = StackComponentBinder()

/**
 * Arguments are positional: the view configuration provider first, then the handler. The registry
 * defaults the provider to a `RootViewProvider`.
 */
fun createViewConfigComponent(
    actionHandler: (Any?) -> Unit,
    viewConfigurationProvider: ViewConfigurationProvider,
): ComponentBinding.ComponentBinder = StackCardComponentBinder(
    viewConfigurationProvider,
    actionHandler
)

/**
 * Needs only a style provider; the registry defaults it to `DefaultBadgeStyleProvider.create()`.
 */
fun createBadgeComponent(
    badgeStyleProvider: BadgeStyleProvider,
): ComponentBinding.Binder = BadgeComponentBinder(badgeStyleProvider)

/**
 * Style provider and handler go in positionally, in that order.
 */
fun createButtonStyleComponent(
    buttonStyleProvider: ButtonStyleProvider,
    actionHandler: (Any?) -> Unit,
): ComponentBinding.Binder = ButtonStyleComponentBinder(buttonStyleProvider, actionHandler)

/**
 * The caption provider is positional and the handler is named.
 */
fun createCaptionComponent(
    actionHandler: (Any?) -> Unit,
    captionConfigurationProvider: CaptionConfigurationProvider,
): ComponentBinding.Binder = CaptionComponentBinder(
    captionConfigurationProvider,
    actionHandler = actionHandler
)

/**
 * Builds a `GroupPlaceholderComponentBinder` wired to the shared handler.
 */
fun createProgressComponent(
    actionHandler: (Any?) -> Unit,
): ComponentBinding.Binder = GroupPlaceholderComponentBinder(actionHandler)

/**
 * Builds a `ButtonComponentBinder` wired to the shared handler.
 */
fun createButtonComponent(
    actionHandler: (Any?) -> Unit,
): ComponentBinding.Binder = ButtonComponentBinder(actionHandler)

/**
 * Builds a `SegmentedControlComponentBinder` that reports through the shared handler.
 */
fun createToggleComponent(
    actionHandler: (Any?) -> Unit,
): ComponentBinding.Binder = SegmentedControlComponentBinder(actionHandler = actionHandler)

/**
 * The image resource provider comes first and the handler second. The registry defaults the
 * provider to `NullIconResolver()`.
 */
fun createIconComponent(
    actionHandler: (Any?) -> Unit,
    imageResourceIdProvider: ImageResourceIdProvider,
): ComponentBinding.Binder = IconComponentBinder(imageResourceIdProvider, actionHandler)

/**
 * Builds a `CondensedComponentBinder` wired to the shared handler.
 */
fun createTextComponent(
    actionHandler: (Any?) -> Unit,
): ComponentBinding.Binder = CondensedComponentBinder(actionHandler)

/**
 * Builds a `CondensedInlineComponentBinder` with the handler passed by name.
 */
fun createTitleComponent(
    actionHandler: (Any?) -> Unit,
): ComponentBinding.Binder = CondensedInlineComponentBinder(
    actionHandler = actionHandler
)

/**
 * The list renderer passed here is the same one given to the screen factory or the scrolling list
 * slot, so those binders render through one shared `ListSectionRenderer`.
 */
fun createListComponent(
    listFactory: ListSectionRenderer,
    actionHandler: (Any?) -> Unit,
): ComponentBinding.ComponentBinder = GroupComponentBinder(listFactory, actionHandler)

/**
 * Builds a `CondensedStackedComponentBinder` wired to the shared handler.
 */
fun createHeaderComponent(
    actionHandler: (Any?) -> Unit,
): ComponentBinding.Binder = CondensedStackedComponentBinder(actionHandler)

/**
 * Builds an `EnhancedInlineComponentBinder` wired to the shared handler.
 */
fun createMediaComponent(
    actionHandler: (Any?) -> Unit,
): ComponentBinding.Binder = EnhancedInlineComponentBinder(actionHandler)

/**
 * Builds a `LinkComponentBinder` wired to the shared handler.
 */
fun createLinkComponent(
    actionHandler: (Any?) -> Unit,
): ComponentBinding.Binder = LinkComponentBinder(actionHandler)

/**
 * Builds a `RatingComponentBinder` wired to the shared handler.
 */
fun createRatingComponent(
    actionHandler: (Any?) -> Unit,
): ComponentBinding.Binder = RatingComponentBinder(actionHandler)

/**
 * Builds a `TagComponentBinder` with the handler passed by name.
 */
fun createTagComponent(
    actionHandler: (Any?) -> Unit,
): ComponentBinding.Binder = TagComponentBinder(
    actionHandler = actionHandler
)

/**
 * Builds an `EmptyComponentBinder` with no arguments.
 */
fun createEmptyStateComponentBinder(): ComponentBinding.Binder = EmptyComponentBinder()

/**
 * Uses the `SectionRenderer` given to the registry as `carouselFactory`, not the list renderer.
 */
fun createCarouselComponent(
    carouselFactory: SectionRenderer,
    actionHandler: (Any?) -> Unit,
): ComponentBinding.ComponentBinder = CarouselComponentBinder(carouselFactory, actionHandler)

/**
 * Creates and configures a ComponentRegistry.
 *
 * The node list binder is used when [screenFactory] is missing or creates nothing.
 */
fun createComponentRegistry(
    listFactory: ListSectionRenderer,
    carouselFactory: SectionRenderer,
    screenFactory: ScreenFactory?,
    photoDeepLinkFactory: PhotoDeepLinkFactory = PhotoDeepLinkFactory { resolveEmptyUri(it) },
    privacyConfiguration: PrivacyConfiguration = DefaultPrivacyConfiguration,
    imageResourceIdProvider: ImageResourceIdProvider = NullIconResolver(),
    colorProvider: ColorProvider? = null,
    styleProvider: StyleProvider? = null,
    viewConfigurationProvider: ViewConfigurationProvider = RootViewProvider(),
    badgeStyleProvider: BadgeStyleProvider = DefaultBadgeStyleProvider.create(),
    captionConfigurationProvider: CaptionConfigurationProvider = CaptionDefaultConfigurationProvider(),
    buttonStyleProvider: ButtonStyleProvider = DefaultButtonStyleProvider.create(),
    courier: Courier,
    scrollStateProvider: ScrollStateSource = DefaultLazyContainerScrollStateProvider(),
    actionHandler: (Any?) -> Unit,
): ComponentRegistry = ComponentRegistry.Default(
    createButtonComponent(actionHandler),
    createToggleComponent(actionHandler),
    createProgressComponent(actionHandler),
    createRatingComponent(actionHandler),
    createTagComponent(actionHandler),
    createLinkComponent(actionHandler),
    createTextComponent(actionHandler),
    createTitleComponent(actionHandler),
    createIconComponent(actionHandler, imageResourceIdProvider),
    createListComponent(
        listFactory,
        actionHandler
    ),
    createHeaderComponent(actionHandler),
    createMediaComponent(actionHandler),
    createViewConfigComponent(
        actionHandler,
        viewConfigurationProvider
    ),
    createSpacingComponent(),
    createCarouselComponent(
        carouselFactory,
        actionHandler
    ),
    createBadgeComponent(badgeStyleProvider),
    createEmptyStateComponentBinder(),
    createButtonStyleComponent(
        buttonStyleProvider,
        actionHandler
    ),
    createSpacerComponent(),
    createVideoComponent(actionHandler, colorProvider, styleProvider),
    screenFactory?.let {
        // When `screenFactory` is non-null, its `create` result fills this slot. If the factory is
        // null, or `create` returns null, the Elvis operator falls back to
        // `createScrollingListComponent`, which adds default header and footer factories and the
        // scroll state source. Every argument to `ComponentRegistry.Default` is positional, so
        // moving any line in this list changes which slot that binder fills.
        it.create(listFactory, imageResourceIdProvider, actionHandler)
    } ?: createScrollingListComponent(
        listFactory,
        imageResourceIdProvider,
        actionHandler,
        scrollStateProvider
    ),
    createImageResourceComponent(imageResourceIdProvider),
    createCourierComponent(courier, privacyConfiguration, actionHandler),
    createAlternateCallbackComponent(actionHandler),
    createPhotoDeepLinkComponent(actionHandler, photoDeepLinkFactory),
    createGestureComponent(),
    createSimpleActionComponent(actionHandler),
    createPlaceholderComponent(),
    createSeparatorComponent(),
    createLoaderComponent(),
    createDisplayAdComponent(),
    createDefaultCallbackComponent(actionHandler),
    createTappableComponent(actionHandler),
    createCaptionComponent(
        actionHandler,
        captionConfigurationProvider
    ),
    createPaddingPairStyle(),
    createDividerComponent()
)

/**
 * Each call builds a new `AdViewBinder` from `defaultAdContext()`; the registry passes no ad
 * context through.
 */
fun createDisplayAdComponent(): ComponentBinding.Binder =
    DisplayAdComponentBinder(AdViewBinder(defaultAdContext()))

/**
 * The color and style providers may be null; the registry defaults both to null unless the caller
 * supplies them.
 */
fun createVideoComponent(
    actionHandler: (Any?) -> Unit,
    colorProvider: ColorProvider?,
    styleProvider: StyleProvider?,
): ComponentBinding.Binder = BodyComponentBinder(colorProvider, styleProvider, actionHandler)

/**
 * Builds a `PlaceholderCardComponentBinder` with no arguments.
 */
fun createLoaderComponent(): ComponentBinding.Binder = PlaceholderCardComponentBinder()

/**
 * Builds a `SeparatorComponentBinder` with no arguments.
 */
fun createSeparatorComponent(): ComponentBinding.Binder = SeparatorComponentBinder()

/**
 * Builds a `GestureComponentBinder` with no arguments.
 */
fun createGestureComponent(): ComponentBinding.Binder = GestureComponentBinder()
