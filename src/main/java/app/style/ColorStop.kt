package app.style

import androidx.compose.ui.graphics.Color

/**
 * A colour used in a style or a gradient.
 */
sealed interface ColorStop {
    data class ColorValue(val color: Color) : ColorStop
}
