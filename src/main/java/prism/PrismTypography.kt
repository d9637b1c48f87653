package prism

import androidx.compose.ui.text.TextStyle

/**
 * The text styles of a Prism-styled surface that the home alert card draws with: its [title],
 * [headline], [body] and [button] texts.
 */
data class PrismTypography(
    val title: TextStyle,
    val headline: TextStyle,
    val body: TextStyle,
    val button: TextStyle,
)
