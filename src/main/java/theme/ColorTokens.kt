package theme

import androidx.compose.ui.graphics.Color

/**
 * Named colours of the app's palette, as the home screen's style picks them ([Default]): the
 * navigation bar's and cards' backgrounds, the tabs' texts and the home popup's colours.
 */
class ColorTokens(
    val white: Color,
    val grey800: Color,
    val cardGrey100: Color,
    val teal600: Color,
    val borders: Color,
    val disable: Color,
    val tabUnselectedBackground: Color
) {
    companion object {
        /** The app's palette. */
        val Default = ColorTokens(
            white = Color(0xFFFFFFFF),
            grey800 = Color(0xFF424242),
            cardGrey100 = Color(0xFF1E1E1E),
            teal600 = Color(0xFF00897B),
            borders = Color(0xFF8A8A8A),
            disable = Color(0xFF757575),
            tabUnselectedBackground = Color(0xFF1A1A1A)
        )
    }
}
