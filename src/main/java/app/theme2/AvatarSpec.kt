package app.theme2

import androidx.compose.foundation.BorderStroke
import androidx.compose.ui.graphics.Shape
import buttons.ButtonStyle
import designsystem.TextStyleHolder

/**
 * The style of the feed's information dialog: its [titleStyle] and [textStyle], and the [buttonShape]
 * and optional [buttonBorder] of its buttons, and the style of its positive and dismiss buttons.
 */
data class AvatarSpec(
    val titleStyle: TextStyleHolder,
    val textStyle: TextStyleHolder,
    val buttonShape: Shape,
    val buttonBorder: BorderStroke? = null,
    val buttonStyle: ButtonStyle = ButtonStyle(),
    val dismissButtonStyle: ButtonStyle = ButtonStyle(),
)
