package spacing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.cards2.ComponentData
import cards.lists.ConfigStateProvider
import listspacing.ListItemSpacingConfiguration

/**
 * The spacing of each top-level component from the list's [itemSpacing], read for the current
 * window. In a feed a component takes the vertical list's padding and gap; elsewhere its host pads
 * it, so it keeps only the gap.
 */
class ComponentSpacingProvider(
    private val itemSpacing: ListItemSpacingConfiguration,
    private val inFeed: Boolean,
) : ConfigStateProvider {

    @Composable
    override fun provideState(data: ComponentData): ListItemSpacingConfiguration.Spacing {
        val spacing = itemSpacing.verticalSpacing()
        return if (inFeed) spacing else spacing.copy(contentPadding = PaddingValues(0.dp))
    }
}
