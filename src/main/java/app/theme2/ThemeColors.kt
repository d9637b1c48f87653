package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The colours of immersive cards, held by [ArticleTheme]: the media badge's background and the
 * title over the card's image.
 */
class ThemeColors(
    val onSurface: Color = Color.Black.copy(alpha = 0.6f),
    val titleColor: Color = Color.White,
)
