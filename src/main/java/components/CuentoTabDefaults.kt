package components

import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The defaults of the entity page's tab rows.
 */
object CuentoTabDefaults {
    /** The selected tab's indicator: a 3 dp line in [color] along the bottom of the tab. */
    @Composable
    fun Indicator(modifier: Modifier = Modifier, color: Color) {
        TabRowDefaults.SecondaryIndicator(modifier = modifier, height = 3.dp, color = color)
    }
}
