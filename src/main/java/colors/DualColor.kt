package colors

import androidx.compose.ui.graphics.Color

/**
 * A colour in two shades: [dark] and [bright].
 */
data class DualColor(
    val dark: Color,
    val bright: Color,
)
