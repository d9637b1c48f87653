/*
 * Draws an action card in Compose as a clipped, coloured column with the card's title, optional
 * body text and, when the card carries an inline action, a button. A click wraps the action's
 * title and parsed url, with the whole component, in a ComponentAction for actionHandler. The
 * style provider gives the shape and the colours.
 */
package actioncards

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.abc.detail.ActionCardComponentDetail
import app.cards2.ComponentAction
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ComponentData
import binding.ComponentBinding

/**
 * An action card: its title and text, and a button for its action (where it has one) that hands
 * the action's link to [actionHandler].
 */
class ActionCardBinder(
    private val actionCardStyleProvider: ActionCardStyleProvider,
    private val actionHandler: (Any?) -> Unit,
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        // The card's detail block supplies all of its texts and its inline action.
        val card = componentData.block<ActionCardComponentDetail>()
        // Padding before clip insets the panel 16dp from the sides; the later padding insets the
        // content inside the background.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(actionCardStyleProvider.shape)
                .background(actionCardStyleProvider.background).padding(16.dp).testTag("actionCard"),
        ) {
            Text(card.primaryText, style = MaterialTheme.typography.titleMedium)
            // Blank body text is skipped rather than drawn as an empty line.
            if (card.secondaryText.isNotBlank()) Text(card.secondaryText, style = MaterialTheme.typography.bodyMedium)
            // Without an inline action there is no button; an action with no title is labelled
            // with the card's title instead.
            card.inline?.let { action ->
                Button(
                    onClick = { actionHandler(ComponentAction(ActionPayload(action.title, Uri.parse(action.url)), componentData)) },
                    colors = ButtonDefaults.buttonColors(containerColor = actionCardStyleProvider.buttonColor),
                    modifier = Modifier.padding(top = 8.dp),
                ) { Text(action.title ?: card.primaryText) }
            }
        }
    }
}
