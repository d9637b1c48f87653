package designsystem

import androidx.compose.ui.text.TextStyle

/** One set of the theme's text styles, from the largest (headline) to the smallest (label). */
data class TextStyles(
    val headline: TextStyle,
    val title: TextStyle,
    val subtitle: TextStyle,
    val body: TextStyle,
    val caption: TextStyle,
    val label: TextStyle,
)
