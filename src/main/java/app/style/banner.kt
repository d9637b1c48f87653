package app.style

import androidx.compose.ui.graphics.Color

/** The colours of one badge: its chip and text, and the chip and text of its count beside it. */
data class banner(
    val background: Color,
    val textColor: Color,
    val countBackground: Color,
    val countTextColor: Color,
)
