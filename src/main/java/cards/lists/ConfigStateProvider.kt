package cards.lists

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import listspacing.ListItemSpacingConfiguration

interface ConfigStateProvider {

    /**
     * This reads state during composition, so the spacing follows the window it is drawn in.
     */
    @Composable
    fun provideState(data: ComponentData): ListItemSpacingConfiguration.Spacing
}
