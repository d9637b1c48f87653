package typography

import androidx.compose.ui.text.TextStyle

/**
 * The text styles of the card stacks (inline, immersive, promotional and stacked cards) for one
 * window size, and the home screen's tab labels and popup text. [app.ui.modules.ThemeConfiguration]
 * holds a compact and a regular set.
 */
interface TypographyTokens {
    val textStyle: TextStyle
    val headerStyle: TextStyle
    val titleStyle: TextStyle
    val inlineTitleStyle: TextStyle
    val immersiveTitleStyle: TextStyle
    val primaryStyle: TextStyle
    val secondaryStyle: TextStyle

    fun tabText(): TextStyle

    fun popupText(): TextStyle
}
