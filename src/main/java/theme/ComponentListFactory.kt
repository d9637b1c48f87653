/*
 * Builds the node component binder for a screen and picks its header and footer factories by one
 * flag. The variant layout applies color scheme overrides from the color tokens. The simple layout
 * wraps default factories with the image resource provider. The list factory, scroll state source
 * and action handler pass through unchanged.
 */
package theme

import helpers.StringHelper
import app.ui.common.ScreenFactory
import cards.compose.ui.NodeComponentBinder2
import cards.lists.DefaultLazyContainerScrollStateProvider
import cards.lists.DefaultNodeFooterFactory
import cards.lists.DefaultNodeHeaderFactory
import cards.lists.ListSectionRenderer as InnerListFactory
import cards.lists.ScrollStateSource
import images.ImageResourceIdProvider
import tokens.ColorTokens
import velmedex.header.UnifiedNodeHeaderFactory
import simpleheader.SimpleNodeHeaderFactory
import unifiedfooter.UnifiedNodeFooterFactory
import simplefooter.SimpleNodeFooterFactory
import colorscheme.RelatedStoriesColorSchemeOverride
import colorscheme.ColorSchemeOverride

/** Implementation of [ScreenFactory] that builds a [NodeComponentBinder2]. */
class ComponentListFactory(
    internal val useVariantLayout: Boolean = false,
    private val stringHelper: StringHelper,
    private val colorTokens: ColorTokens,
    private val scrollStateProvider: ScrollStateSource = DefaultLazyContainerScrollStateProvider(),
) : ScreenFactory {

    /**
     * Each call creates new header and footer factory instances. Only the scroll state provider is
     * shared across calls, since its default is built once when this factory is constructed.
     */
    override fun create(
        innerListFactory: InnerListFactory,
        imageResourceIdProvider: ImageResourceIdProvider,
        actionHandler: (Any?) -> Unit,
    ): NodeComponentBinder2 =
        NodeComponentBinder2(
            listFactory = innerListFactory,
            nodeHeaderFactory =
                when (useVariantLayout) {
                    // The variant header puts a related-stories color scheme override over the
                    // default header factory.
                    true ->
                        UnifiedNodeHeaderFactory(
                            nodeHeaderFactory = DefaultNodeHeaderFactory(imageResourceIdProvider),
                            colorScheme = RelatedStoriesColorSchemeOverride(colorTokens),
                        )
                    false ->
                        SimpleNodeHeaderFactory(
                            DefaultNodeHeaderFactory(imageResourceIdProvider = imageResourceIdProvider)
                        )
                },
            nodeFooterFactory =
                when (useVariantLayout) {
                    // The variant footer takes the string helper and a general color scheme
                    // override, and gets no default footer factory or image provider.
                    true ->
                        UnifiedNodeFooterFactory(
                            stringHelper = stringHelper,
                            colorScheme = ColorSchemeOverride(colorTokens),
                        )
                    false ->
                        SimpleNodeFooterFactory(
                            nodeFooterFactory = DefaultNodeFooterFactory(),
                            imageResourceIdProvider = imageResourceIdProvider,
                        )
                },
            scrollStateProvider = scrollStateProvider,
            actionHandler = actionHandler,
        )
}
