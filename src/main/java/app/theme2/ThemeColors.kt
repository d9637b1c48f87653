package app.theme2

import androidx.compose.ui.graphics.Color

/**
 * The colours of immersive cards, held by [ArticleTheme]: the media badge's background and the
 * title over the card's image; the enhanced immersive card's [badge], the [overlay] shade under its
 * texts and its topic ([stateText]).
 */
class ThemeColors(
    val onSurface: Color = Color.Black.copy(alpha = 0.6f),
    val titleColor: Color = Color.White,
    val badge: Badge = Badge(),
    val overlay: Color = Color.Black.copy(alpha = 0.4f),
    val stateText: Color = Color.White,
) {
    /** A badge's [background] and the [content] drawn on it. */
    class Badge(
        val background: Color = Color.Black.copy(alpha = 0.6f),
        val content: Color = Color.White,
    )
}
