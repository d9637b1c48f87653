/*
 * Shows the placeholder composable held by PlaceholderComponentBinder's shared instance inside a
 * full-width Material 3 card, whatever component data it receives.
 */
package cards.compose.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards2.ComponentData
import binding.ComponentBinding

class PlaceholderComponentBinder2 : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        Card(modifier = Modifier.fillMaxWidth(), content = PlaceholderComponentBinder.instance.placeholderComposable)
    }

}
