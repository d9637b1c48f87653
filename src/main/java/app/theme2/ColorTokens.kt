package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The colours of the new-updates pill, held by [ArticleTheme]: its [pill] text and background.
 */
data class ColorTokens(
    val pill: Pill,
) {
    data class Pill(val text: Color, val background: Color)
}
