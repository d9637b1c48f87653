package overlay.prism

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.PrismColorPalette

/** The badge on a video card's overlay (its play mark and duration) in the [prismColorPalette]'s colours. */
class PrismOverlayStyle(private val prismColorPalette: PrismColorPalette) {
    val badgeBackground: Color get() = prismColorPalette.platformDark.copy(alpha = 0.8f)
    val badgeText: Color get() = prismColorPalette.platformBright
    val badgeShape = RoundedCornerShape(4.dp)
}
