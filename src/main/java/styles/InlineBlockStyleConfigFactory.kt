package styles

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import tokens.ColorTokens

/**
 * The text block of an inline card, in [colorTokens]' inline text colours on a light card; the
 * unified theme sets the title in bold.
 */
class InlineBlockStyleConfigFactory(
    private val unifiedThemeEnabled: Boolean,
    private val colorTokens: ColorTokens,
) {
    @Composable
    fun create(): BlockCardStyleConfig = BlockCardStyleConfig(
        backgroundColor = colorTokens.lightColor,
        titleStyle = MaterialTheme.typography.titleSmall.let { if (unifiedThemeEnabled) it.copy(fontWeight = FontWeight.Bold) else it },
        titleColor = colorTokens.inlinePrimaryTextColor,
        metadataStyle = MaterialTheme.typography.bodySmall,
        metadataColor = colorTokens.inlineSecondaryTextColor,
    )
}
