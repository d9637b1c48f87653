/*
 * Renders an article block as a column of header, child list and footer, each drawn by one of the
 * injected renderers. The block's flags choose the framing: pinned entries get a clipped, padded,
 * tag-coloured background, election blocks sit in a splash-coloured card, and other blocks fill
 * the width. Header actions, footer actions and impressions all reach actionHandler wrapped in a
 * ComponentAction with this node's componentData.
 */
package cards.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.cards2.ComponentAction
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ComponentActionUris
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block.ArticleBlock
import app.immutable.ChildrenSlot
import app.ui.modules.AppTheme
import binding.ChildComponent
import binding.ComponentBinding.ComponentBinder
import cards.lists.ItemContentRenderer
import cards.lists.ItemRenderer
import cards.lists.ListSectionRenderer
import cards.lists.ScrollStateSource
import cards.lists.listBackgroundColor
import app.ui.components.CardContainer
import modifiers.clipBounds
import visibility.visibilityPercentageChanges

/**
 * Header, footer and impression events all leave through actionHandler, and the node keeps no
 * state of its own.
 */
class NodeComponentBinder2(
    private val listFactory: ListSectionRenderer,
    private val nodeHeaderFactory: ItemContentRenderer,
    private val nodeFooterFactory: ItemRenderer,
    private val scrollStateProvider: ScrollStateSource,
    private val actionHandler: (ComponentAction) -> Unit
) : ComponentBinder {

    @Composable
    override fun bind(componentData: ComponentData, children: ChildrenSlot<ChildComponent>) {
        val viewModifier =
            Modifier
                .testTag("nodeParent")
        // The cast throws unless the block is an ArticleBlock, so this binder suits only article
        // data.
        val block = componentData.block as ArticleBlock
        val nodeModifier = if (block.isPinnedEntry) {
            // Modifier order matters here. The horizontal padding comes before the background, so
            // the coloured shape is inset from the edges. The standardPadding after it spaces the
            // content inside the shape.
            viewModifier
                .clipBounds(true)
                .padding(horizontal = AppTheme.spaces.card.horizontalPadding)
                .background(
                    color = listBackgroundColor(block.tags),
                    shape = AppTheme.spaces.card.softEdge
                )
                .padding(AppTheme.spaces.card.standardPadding)
        } else viewModifier

        // Matches the exact tag string, and nodes without it get no visibility tracking.
        val trackModifier: Modifier = if (block.tags.contains("module:impression")) {
            // Tracking is appended to nodeModifier, so any pinned styling stays on the same Box.
            trackImpression(nodeModifier, componentData)
        } else {
            nodeModifier
        }

        Box(modifier = trackModifier, contentAlignment = Alignment.TopStart) {
            when {
                // Both branches call renderNodeContent, so only the framing differs: election
                // blocks get a card with content padding, and others get a full-width column.
                block.isElection -> CardContainer(
                    modifier = Modifier.testTag("nodeGroupCardCardContainer"),
                    colors = AppTheme.colors.mainSplash.cardColors()
                ) {
                    Column(
                        modifier = Modifier.padding(AppTheme.spaces.card.contentPadding),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        renderNodeContent(componentData, children)
                    }
                }

                else -> Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    renderNodeContent(componentData, children)
                }
            }
        }
    }

    @Composable
    private fun renderNodeContent(componentData: ComponentData, children: ChildrenSlot<ChildComponent>) {
        val block = componentData.block as ArticleBlock
        // Keyed on the binder and componentData, so the header keeps the same lambda instance
        // across recompositions until either of them changes.
        val onHeaderAction = remember(this, componentData) {
            { payload: ActionPayload -> actionHandler(ComponentAction(payload, componentData)); Unit }
        }
        nodeHeaderFactory.render(block, onHeaderAction)
        // Each child is dispatched by its kind, as in carouselLambda, and the index argument is
        // ignored.
        listFactory.render(
            children,
            block.prismContentConfiguration,
            block.tags
        ) { _, component ->
            when (component) {
                is ChildComponent.ComposableChild -> component.composable.bind(component.payload)
                is ChildComponent.DataChild -> component.binder.bind(component.data, component.children)
            }
        }
        val onFooterAction = remember(this, componentData) {
            { payload: ActionPayload -> actionHandler(ComponentAction(payload, componentData)); Unit }
        }
        nodeFooterFactory.render(
            block, onFooterAction
        )
    }

    // Reports an impression once the node is fully visible.
    private fun trackImpression(modifier: Modifier, componentData: ComponentData) =
        modifier.visibilityPercentageChanges(scrollStateProvider) { visibility ->
            if (visibility.percentage == 100.0f) {
                // The match is exact, so a report of 99.9 percent sends nothing. Each report of
                // 100.0 sends an impression action carrying this node's componentData.
                actionHandler(ComponentAction(ActionPayload(uri = ComponentActionUris.impression()), componentData))
            }
        }
}
