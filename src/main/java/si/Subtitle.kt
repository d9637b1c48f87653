package si

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/**
 * The text of a tab label: its size ([handleSize]) and its colour when the tab is selected or not.
 */
data class Subtitle(
    val handleSize: TextUnit,
    private val selected: Color,
    private val unselected: Color,
) {
    fun selectedColor(): Color = selected

    fun unselectedColor(): Color = unselected
}
