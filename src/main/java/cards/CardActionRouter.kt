package cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.ui.components.CardContainer

/**
 * Draws the text part of a video card (its title over its secondary text) and turns taps on it
 * into the card's [ComponentAction]; the video binders draw the player above it.
 */
class CardActionRouter(private val actionHandler: (ComponentAction) -> Unit) {

    /** The card's action: its title and tap action, with the card it came from. */
    fun toViewModel(cardData: ComponentData): ComponentAction {
        val card = cardData.block as? ContentBlock.Card2
        return ComponentAction(ComponentAction.ActionPayload(card?.primaryText, card?.tapAction ?: android.net.Uri.EMPTY), cardData)
    }

    /** A [disabled] card takes no taps; taps go to [actionHandler], the router's own where none is given. */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun render(
        componentData: ComponentData,
        disabled: Boolean = false,
        actionHandler: (ComponentAction) -> Unit = this.actionHandler,
        thumbnailClickHandler: (ComponentAction) -> Unit = actionHandler,
    ) {
        val card = componentData.block as? ContentBlock.Card2 ?: return
        val secondary = when (card) {
            is ContentBlock.Card2.GridCard -> card.secondaryText
            is ContentBlock.Card2.EnhancedCard -> card.description.ifEmpty { card.secondaryText }
            else -> ""
        }
        CardContainer(
            modifier = Modifier.fillMaxWidth().testTag("videoCard"),
            onClick = if (disabled) null else ({ actionHandler(toViewModel(componentData)) }),
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = card.primaryText, style = MaterialTheme.typography.titleMedium)
                if (secondary.isNotEmpty()) {
                    Text(text = secondary, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
