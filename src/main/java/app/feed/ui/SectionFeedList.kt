package app.feed.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.immutable.ChildrenSlot
import binding.ComponentBinding
import cards.lists.ListScroller
import cards.lists.ScaffoldRenderer
import components.CardText
import components.ComponentCatalog
import components.TextRenderer
import prism.ListType

/**
 * The plain list of a section's feed, for a feed whose view dependencies give no list factory:
 * its components one below the other, [spacing] (the section's gutter, 8dp without one) apart;
 * the index of the last one shown goes to the feed's scroll progress.
 */
class SectionFeedList : ScaffoldRenderer {

    @Composable
    override fun render(
        children: ChildrenSlot<ComponentData>,
        listType: ListType,
        spacing: Float?,
        onEvent: ((index: Int) -> Unit)?,
        count: Int,
        header: (@Composable (scroller: ListScroller) -> Unit)?,
        content: @Composable (Int, ComponentData) -> Unit,
    ) {
        val state = rememberLazyListState(initialFirstVisibleItemIndex = count)
        header?.invoke(remember(state) { ListScroller.LazyListScroller(state) })
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state,
            verticalArrangement = Arrangement.spacedBy((spacing ?: 8f).dp),
        ) {
            itemsIndexed(children) { index, componentData -> content(index, componentData) }
        }
        if (onEvent != null) {
            LaunchedEffect(state) {
                snapshotFlow { state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0 }.collect { onEvent(it) }
            }
        }
    }
}

/**
 * A catalog that draws every component as a plain card: a card's texts, and a tap sends its tap
 * action to [onAction]; other components are left out.
 */
fun plainCardCatalog(onAction: (ComponentAction) -> Unit): ComponentCatalog {
    val binder = PlainCardBinder(onAction)
    return object : ComponentCatalog {
        override fun binderFor(componentData: ComponentData): ComponentBinding.Binder = binder
    }
}

private class PlainCardBinder(private val onAction: (ComponentAction) -> Unit) : ComponentBinding.ComponentBinder {

    @Composable
    override fun bind(componentData: ComponentData) {
        val card = componentData.block as? ContentBlock.Card2 ?: return
        val secondaryText = (card as? ContentBlock.Card2.GridCard)?.secondaryText.orEmpty()
        Card(
            onClick = { onAction(ComponentAction(card.tapAction, componentData)) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                TextRenderer(CardText(card.primaryText), textStyle = MaterialTheme.typography.titleMedium) {}
                if (secondaryText.isNotEmpty()) {
                    TextRenderer(CardText(secondaryText), textStyle = MaterialTheme.typography.bodyMedium) {}
                }
            }
        }
    }
}
