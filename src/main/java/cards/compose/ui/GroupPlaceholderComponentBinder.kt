/*
 * Draws a full-width Material 3 card filled by the shared placeholder composable, and reports a
 * tap as a ComponentAction with a null title and Uri.EMPTY.
 */
package cards.compose.ui

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import binding.ComponentBinding.ComponentBinder2
import app.cards2.ComponentAction
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ComponentData

class GroupPlaceholderComponentBinder(
    private val actionHandler: (ComponentAction) -> Unit
) : ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        Card(
            onClick = {
                actionHandler(
                    ComponentAction(ActionPayload(title = null, uri = Uri.EMPTY), componentData)
                )
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            // The Card's column scope (this) is handed to the shared placeholder instance, so its
            // content is laid out inside this card.
            PlaceholderComponentBinder.instance.placeholderComposable(this)
        }
    }
}
