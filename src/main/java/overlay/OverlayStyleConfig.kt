package overlay

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import tokens.ColorTokens

/**
 * The overlay drawn over a video card's image: with [gradientEnabled] a shade from clear to
 * [colorTokens]' gradient end under the play mark, else none; its texts in the light text colour.
 */
class OverlayStyleConfig(private val gradientEnabled: Boolean, val colorTokens: ColorTokens) {
    val scrim: Brush
        get() = if (gradientEnabled) Brush.verticalGradient(listOf(Color.Transparent, colorTokens.gradientEnd))
        else Brush.verticalGradient(listOf(Color.Transparent, Color.Transparent))
    val textColor: Color get() = colorTokens.lightTextColor
}
