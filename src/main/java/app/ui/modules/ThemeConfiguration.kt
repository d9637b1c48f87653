package app.ui.modules

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import tokens.ColorTokens
import typography.TypographyTokens

/**
 * The theme of the card stacks: their [colors], and their text styles for compact windows
 * ([compactTypography]) and for wider ones ([regularTypography]).
 */
data class ThemeConfiguration(
    val colors: ColorTokens,
    val compactTypography: TypographyTokens,
    val regularTypography: TypographyTokens,
) {
    /** The text styles for a window of [windowSizeClass]: compact ones only for a compact width. */
    fun typography(windowSizeClass: WindowSizeClass): TypographyTokens =
        if (windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact) compactTypography else regularTypography
}
