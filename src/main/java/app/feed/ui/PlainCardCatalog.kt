package app.feed.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import binding.ComponentBinding
import components.CardText
import components.ComponentCatalog
import components.TextRenderer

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
