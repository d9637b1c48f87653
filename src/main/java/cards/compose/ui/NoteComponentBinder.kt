package cards.compose.ui

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards2.ComponentAction
import app.cards2.ComponentData
import binding.ComponentBinding

/**
 * Shows a component as a full-width Card with no content. A tap sends the handler an action whose
 * payload is null with Uri.EMPTY, along with the bound component data.
 */
class NoteComponentBinder(private val actionHandler: (ComponentAction) -> Unit) : ComponentBinding.ComponentBinder {

  @Composable
  override fun bind(componentData: ComponentData) {
    val cardViewModifier = Modifier.fillMaxWidth()
    // The content lambda is empty, so only the card's own surface is drawn.
    Card(
      onClick = { actionHandler(ComponentAction(ComponentAction.ActionPayload(null, Uri.EMPTY), componentData)) },
      modifier = cardViewModifier,
    ) {
    }
  }
}
