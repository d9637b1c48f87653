package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The colours of a stacked card: its [text] and its [background].
 */
data class StackedCardColorScheme(
    val text: Color,
    val background: Color,
)
