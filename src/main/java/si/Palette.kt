package si

import androidx.compose.ui.graphics.Color
import tabstyle.TabColors

/**
 * The colours of an entity page's tab row: its [tabBackground], the selected tab's [indicator], the
 * [divider] under the row and the tabs' own colours ([tabColors]).
 */
data class Palette(
    val tabBackground: Color,
    val indicator: Color,
    val divider: Color,
    val tabColors: TabColors,
)
