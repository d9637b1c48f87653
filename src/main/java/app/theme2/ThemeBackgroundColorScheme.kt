package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The gradients drawn behind components tagged with a page theme (theme:dark, theme:lightblue, theme:oscars).
 */
data class ThemeBackgroundColorScheme(
    val dark: Gradient,
    val lightBlue: Gradient,
    val oscars: Gradient,
) {
    /** A vertical gradient from [startColor] to [endColor]. */
    data class Gradient(val startColor: Color, val endColor: Color)
}
