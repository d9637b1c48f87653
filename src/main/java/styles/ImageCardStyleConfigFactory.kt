package styles

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import tokens.ColorTokens

/** The image of a card: its shape and the colours of the badge drawn over it. */
data class ImageCardStyleConfig(
    val shape: Shape,
    val badgeBackground: Color,
    val badgeTextColor: Color,
)

/** The image of a card, with [colorTokens]' badge colours; the unified theme rounds its corners. */
class ImageCardStyleConfigFactory(
    private val unifiedThemeEnabled: Boolean,
    private val colorTokens: ColorTokens,
) {
    fun create(): ImageCardStyleConfig = ImageCardStyleConfig(
        shape = if (unifiedThemeEnabled) RoundedCornerShape(4.dp) else RectangleShape,
        badgeBackground = colorTokens.badgeBackground,
        badgeTextColor = colorTokens.lightTextColor,
    )
}
