package app.theme2

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/** How a link or marked text is set off from the text around it. */
data class TextDecorationStyles(
    val fontWeight: FontWeight? = null,
    val decoration: TextDecoration? = null,
)
