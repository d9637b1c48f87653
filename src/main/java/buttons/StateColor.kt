package buttons

import androidx.compose.ui.graphics.Color

/**
 * The colour of a button in one state, and the colour it takes while pressed (by default the
 * same, so pressing changes nothing).
 */
data class StateColor(
    val color: Color,
    val pressedColor: Color = color,
)
