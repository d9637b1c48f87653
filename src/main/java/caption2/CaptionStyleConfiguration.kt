package caption2

import androidx.compose.ui.text.TextStyle

/**
 * Style-only configuration.
 *
 * Holds the text style of the caption and the style of its clickable text.
 */
data class CaptionStyleConfiguration(
    val textStyle: TextStyle,
    val clickableTextStyle: TextStyle
) {
    /**
     * Both styles are required; clickableTextStyle takes nothing from textStyle here.
     */
    override fun toString() = "CaptionStyleConfiguration(" +
        "textStyle=$textStyle, " +
        "clickableTextStyle=$clickableTextStyle" +
        ")"
}
