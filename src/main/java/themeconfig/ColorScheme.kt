package themeconfig

import androidx.compose.ui.graphics.Color

/** The theme's five colours, as the theme module chooses them (the unified or the app's own). */
data class ColorScheme(
    val primary: Color,
    val secondary: Color,
    val surface: Color,
    val background: Color,
    val accent: Color,
)
