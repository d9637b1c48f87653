/*
 * Fills a catalog builder that maps each content model class to the binder that renders it, wiring
 * shared dependencies into each binder. Most entries pair a class with one binder; EnhancedCard
 * and GridCard are also given a CardLayout and Any::class.java, and GridCard appears twice so
 * stacked and inline layouts get separate binders. Style config factories are constructed fresh at
 * each registration, so no two binders share a factory instance. The builder is returned unbuilt,
 * leaving that step to the caller.
 */
package app.components.unified

import actioncards.ActionCardBinder
import actioncards.ActionCardStyleProvider
import adapters.BinderAdapter
import binders.BannerBinder
import binders.BreakingNewsBinder
import binders.CoreComponentBinder
import binders.DividerBinder
import binders.EnhancedStackedComponentBinder
import binders.InlineGridCardBinder
import binders.InterestTagBinder
import binders.StackedGridCardBinder
import cards.CardLayout
import app.cards2.ContentBlock
import cardstyles.DefaultCardStyleProvider
import cardstyles.InlineCardStyleProvider
import cardstyles.StackedCardStyleProvider
import cards.compose.ui.HeadingComponentBinder
import cards.compose.ui.SegmentedControlComponentBinder
import descriptions.ImageContentDescriptionProvider
import app.abc.detail.ActionCardComponentDetail
import details.BannerComponentDetail
import app.abc.detail.BreakingNewsComponentDetail
import details.CoreComponent
import app.abc.detail.DividerComponentDetail
import app.abc.detail.InterestTagComponentDetail
import app.abc.detail.ParagraphComponent2
import device.DeviceInfo
import app.projection.BalanceOfPowerComponent as BalanceOfPowerComponent2
import app.projection.ElectionHeaderComponent as ElectionHeaderComponent2
import app.projection.FollowRaceComponentDetail
import app.projection.KeyRacesComponent as KeyRacesComponent2
import app.projection.LiveActivityToggleComponent2
import app.projection.RecentProjectionComponent2
import app.ui.common.ScreenFactory
import app.ui.common.UriProvider
import helpers.NotificationHelper
import helpers.StringHelper
import imaging.GridImageConfigFactory
import lists.HeadlineListBinder
import theme.PrismColorPalette
import images.ImageResourceIdProvider
import providers.TextStyleProvider
import components.ComponentCatalog
import renderers.BalanceOfPowerBinder
import renderers.ElectionHeaderBinder
import renderers.FollowRaceBinder
import renderers.KeyRacesBinder
import renderers.LiveActivityToggleBinder
import renderers.ParagraphBinder
import renderers.RecentProjectionBinder
import cards.lists.ListSectionRenderer
import segments.SegmentsControlsStyleProvider
import styles.BannerStyleConfigFactory
import styles.BlockCardStyleConfigFactory
import styles.BreakingNewsStyleConfigFactory
import styles.CoreCardStyleConfigFactory
import styles.DividerStyleConfigFactory
import styles.HeadingStyleConfigFactory
import styles.ImageCardStyleConfigFactory
import styles.InlineBlockStyleConfigFactory
import theme.UnifiedThemeConfiguration
import themed.ThemedComponentBinder
import tokens.ColorTokens

// Registers a binder for every component type shown in the unified card catalog.
fun createRendererRegistry(
    abcImageResourceIdProvider: ImageResourceIdProvider,
    stringHelper: StringHelper,
    colorTokens: ColorTokens,
    prismColorPalette: PrismColorPalette,
    nodeComponentFactory: ScreenFactory,
    innerListFactory: ListSectionRenderer,
    abcImageContentDescriptionProvider: ImageContentDescriptionProvider,
    textStyleProvider: TextStyleProvider,
    notificationHelper: NotificationHelper,
    uriFactory: UriProvider,
    actionCardStyleProvider: ActionCardStyleProvider,
    segmentsControlsStyleProvider: SegmentsControlsStyleProvider,
    stackedCardStyleProvider: StackedCardStyleProvider,
    unifiedThemeConfiguration: UnifiedThemeConfiguration,
    deviceInfo: DeviceInfo,
    actionHandler: (Any?) -> Unit,
): ComponentCatalog.Builder {
    val rendererRegistry = ComponentCatalog.Builder()

    // Only this registration wraps its binder in BinderAdapter; the themed binder receives the
    // unified theme configuration and device info, which no other binder here gets.
    rendererRegistry.register(ContentBlock.Block.AdaptiveCard2::class.java, BinderAdapter(ThemedComponentBinder(unifiedThemeConfiguration, abcImageResourceIdProvider, deviceInfo, actionHandler)))
        rendererRegistry.register(
            BreakingNewsComponentDetail::class.java,
            BreakingNewsBinder(stringHelper, BreakingNewsStyleConfigFactory(colorTokens), actionHandler),
        )
        // Registered with CardLayout.STACKED and Any::class.java, the same extra arguments the
        // GridCard entries use.
        rendererRegistry.register(
            ContentBlock.Card2.EnhancedCard::class.java,
            CardLayout.STACKED,
            Any::class.java,
            EnhancedStackedComponentBinder(
                actionHandler = actionHandler,
                stackedCardStyleProvider = stackedCardStyleProvider,
                blockCardStyleConfigFactory = BlockCardStyleConfigFactory(true, colorTokens),
                stringHelper = stringHelper,
                imageResourceIdProvider = abcImageResourceIdProvider,
                stackedGridImageConfigFactory = GridImageConfigFactory(prismColorPalette),
            ),
        )
        // First of two GridCard entries, paired with STACKED; it takes both block and image card
        // style factories plus stringHelper.
        rendererRegistry.register(
                ContentBlock.Card2.GridCard::class.java,
                CardLayout.STACKED,
                Any::class.java,
                StackedGridCardBinder(actionHandler,
                   stackedCardStyleProvider,
                   BlockCardStyleConfigFactory(true, colorTokens),
                   ImageCardStyleConfigFactory(true, colorTokens),
                   GridImageConfigFactory(prismColorPalette),
                   stringHelper,
                   abcImageResourceIdProvider
                )
            )
        // Second GridCard entry, paired with INLINE; it uses a new InlineCardStyleProvider and an
        // inline block style factory instead of the stacked provider, and gets no stringHelper.
        rendererRegistry.register(
                ContentBlock.Card2.GridCard::class.java,
                CardLayout.INLINE,
                Any::class.java,
                InlineGridCardBinder(actionHandler,
                     InlineCardStyleProvider(true),
                     InlineBlockStyleConfigFactory(true, colorTokens),
                     ImageCardStyleConfigFactory(true, colorTokens),
                     GridImageConfigFactory(prismColorPalette),
                     abcImageResourceIdProvider
                )
            )
        // CoreComponent receives both a new DefaultCardStyleProvider and the shared
        // stackedCardStyleProvider, along with core, image and grid image factories.
        rendererRegistry.register(
            CoreComponent::class.java,
            CoreComponentBinder(
                actionHandler,
                abcImageResourceIdProvider,
                DefaultCardStyleProvider(),
                stackedCardStyleProvider,
                CoreCardStyleConfigFactory(true, colorTokens),
                ImageCardStyleConfigFactory(true, colorTokens),
                GridImageConfigFactory(prismColorPalette)
            ),
        )
        // This binder is not constructed here; nodeComponentFactory.create builds it from the
        // inner list renderer, image provider and action handler.
        rendererRegistry.register(
            ContentBlock.Block.ArticleBlock::class.java,
            nodeComponentFactory.create(innerListFactory, abcImageResourceIdProvider, actionHandler),
        )
        // The divider binder gets only its style factory, with no action handler.
        rendererRegistry.register(
            DividerComponentDetail::class.java,
            DividerBinder(DividerStyleConfigFactory(true, colorTokens))
        )
        // Every list block header goes through the single shared headerLambda, which renders the
        // header with the theme's headline list style and zero padding.
        rendererRegistry.register(
            ContentBlock.Block.ListBlock::class.java,
            HeadlineListBinder(abcImageResourceIdProvider, CardCatalogSingletons.headerLambda)
        )
        // UnifiedDetailConfigurator replaces the detail padding and sets end alignment for
        // interest tags.
        rendererRegistry.register(
            InterestTagComponentDetail::class.java,
            InterestTagBinder(stringHelper, actionHandler, UnifiedDetailConfigurator())
        )
        // Like the divider, the banner binder is built from its style factory alone and receives
        // no action handler.
        rendererRegistry.register(
            BannerComponentDetail::class.java,
            BannerBinder(BannerStyleConfigFactory(true, colorTokens))
        )
        rendererRegistry.register(
            ContentBlock.Block.Heading2::class.java,
            HeadingComponentBinder(HeadingStyleConfigFactory(true, colorTokens), actionHandler)
        )
        // From here on, the election binders share textStyleProvider and both image providers,
        // each with its own argument order.
        rendererRegistry.register(
            ElectionHeaderComponent2::class.java,
            ElectionHeaderBinder(
                textStyleProvider,
                abcImageResourceIdProvider,
                abcImageContentDescriptionProvider,
                stringHelper,
                actionHandler
            )
        )
        rendererRegistry.register(
            BalanceOfPowerComponent2::class.java,
            BalanceOfPowerBinder(
                actionHandler,
                textStyleProvider,
                abcImageResourceIdProvider,
                abcImageContentDescriptionProvider
            )
        )
        rendererRegistry.register(
            KeyRacesComponent2::class.java,
            KeyRacesBinder(
                actionHandler,
                textStyleProvider,
                abcImageResourceIdProvider,
                abcImageContentDescriptionProvider,
                stringHelper
            )
        )
        rendererRegistry.register(
            RecentProjectionComponent2::class.java,
            RecentProjectionBinder(
                actionHandler,
                stringHelper,
                textStyleProvider,
                abcImageResourceIdProvider,
                abcImageContentDescriptionProvider
            )
        )
        // Follow race and live activity toggle binders additionally receive notificationHelper and
        // uriFactory.
        rendererRegistry.register(
            FollowRaceComponentDetail::class.java,
            FollowRaceBinder(
                actionHandler,
                stringHelper,
                textStyleProvider,
                abcImageResourceIdProvider,
                abcImageContentDescriptionProvider,
                notificationHelper,
                uriFactory
            )
        )

        rendererRegistry.register(
            LiveActivityToggleComponent2::class.java,
            LiveActivityToggleBinder(
                actionHandler,
                notificationHelper,
                uriFactory,
                stringHelper
            )
        )
    rendererRegistry.register(
        ParagraphComponent2::class.java,
        ParagraphBinder(actionHandler, textStyleProvider, abcImageResourceIdProvider, abcImageContentDescriptionProvider)
    )

    rendererRegistry.register(
        ActionCardComponentDetail::class.java,
        ActionCardBinder(actionCardStyleProvider, actionHandler)
    )

    // Segmented controls take their look from segmentsControlsStyleProvider and report actions
    // through actionHandler.
    rendererRegistry.register(
        ContentBlock.Block.SegmentedControl::class.java,
        SegmentedControlComponentBinder(segmentsControlsStyleProvider, actionHandler)
    )

    return rendererRegistry
}
