package styles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tokens.ColorTokens

/** A divider between a feed's components: its line's colour and thickness and the space around it. */
data class DividerStyleConfig(
    val color: Color,
    val thickness: Dp,
    val padding: PaddingValues,
)

/** A divider in [colorTokens]' secondary text colour; the unified theme draws a hairline. */
class DividerStyleConfigFactory(
    private val unifiedThemeEnabled: Boolean,
    private val colorTokens: ColorTokens,
) {
    fun create(): DividerStyleConfig = DividerStyleConfig(
        color = colorTokens.secondaryText.copy(alpha = 0.3f),
        thickness = if (unifiedThemeEnabled) 1.dp else 2.dp,
        padding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
    )
}
