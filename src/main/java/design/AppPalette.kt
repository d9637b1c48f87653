package design

import androidx.compose.ui.graphics.Color

/** The app's palette as the theme factory reads it: the page background. */
object AppColorPalette {
    val background = Color(0xFFFFFFFF)
}

/** The text styles for compact windows. */
typealias CompactTypography = theme.CompactTypography

/** The text styles for medium and expanded windows. */
typealias RegularTypography = theme.RegularTypography
