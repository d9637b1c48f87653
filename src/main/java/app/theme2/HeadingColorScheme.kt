package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The colour of an article heading.
 */
data class HeadingColorScheme(
    val color: Color,
)
