package app.theme2

import androidx.compose.ui.graphics.Color
import buttons.ButtonColorSet

/**
 * The colours of a dialog: its [background], [titleColor] and [textColor], and the colours of its positive ([buttonColors]) and dismiss ([dismissButtonColors]) buttons.
 */
data class ColorScheme(
    val background: Color,
    val titleColor: Color,
    val textColor: Color,
    val buttonColors: ButtonColorSet,
    val dismissButtonColors: ButtonColorSet,
)
