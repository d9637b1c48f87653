/*
 * Renders an EnhancedCard block as a clickable card container holding a title and, when there is
 * one, a detail line. Taps go to the caller's handler as a ComponentAction.
 */
package cards.compose.ui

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
 * Draws an enhanced card inline: its title over its description (or, without one, its secondary
 * text); a tap hands the card's tap action to the action handler.
 */
object EnhancedInlineRenderer {

    @Composable
    fun render(componentData: ComponentData, actionHandler: (ComponentAction) -> Unit) {
        val card = componentData.block<ContentBlock.Card2.EnhancedCard>()
        // The description wins, and an empty one falls back to the secondary text; for example,
        // description "" with secondary text "Updated" shows "Updated".
        val detail = card.description.ifEmpty { card.secondaryText }
        // The whole card is the click target, and the payload pairs the title with the card's
        // tapAction.
        CardContainer(
            modifier = Modifier.fillMaxWidth().testTag("enhancedInlineCard"),
            onClick = {
                actionHandler(
                    ComponentAction(ComponentAction.ActionPayload(card.primaryText, card.tapAction), componentData)
                )
            },
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(text = card.primaryText, style = MaterialTheme.typography.titleMedium)
                // When both the description and the secondary text are empty, the column holds
                // only the title.
                if (detail.isNotEmpty()) {
                    Text(text = detail, style = MaterialTheme.typography.bodyMedium)
                }
            }
        }
    }
}
