/*
 * Draws an empty full-width Material 3 card for any component data, without reading the data at
 * all.
 */
package cards.compose.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards2.ComponentData
import binding.ComponentBinding.ComponentBinder2

internal class PlaceholderCardComponentBinder : ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        // The content lambda is empty, so only the card's surface shows.
        Card(modifier = Modifier.fillMaxWidth()) { }
    }
}
