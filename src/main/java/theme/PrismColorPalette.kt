package theme

import androidx.compose.ui.graphics.Color

/**
 * The palette of a Prism-styled screen (a show, a brand, a live blog). Feed modules copy its
 * colours into their themes: the component styles ([primaryColor], [secondaryColor],
 * [alternateColor]), the page and scheme backgrounds, the gradient behind an article's header,
 * the texts and accents of the home alert card, and the player's light and dark platform colours.
 */
data class PrismColorPalette(
    val primaryColor: Color,
    val secondaryColor: Color,
    val alternateColor: Color,
    val background: Color,
    val backgroundColor: Color,
    val primaryBackground: Color,
    val secondaryBackground: Color,
    val gradientStartColor: Color,
    val gradientEndColor: Color,
    val primaryText: Color,
    val secondaryText: Color,
    val accent: Color,
    val accentText: Color,
    val platformBright: Color,
    val platformDark: Color,
)
