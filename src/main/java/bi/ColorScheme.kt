package bi

import androidx.compose.ui.graphics.Color

/**
 * The colours of a round app bar button: the circle behind it ([surface]) and its icon
 * ([onSurface]).
 */
data class ColorScheme(
    val surface: Color,
    val onSurface: Color,
)
