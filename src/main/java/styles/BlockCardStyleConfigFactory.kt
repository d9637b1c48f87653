package styles

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import tokens.ColorTokens

/**
 * The text block of a stacked card, coloured from [colorTokens] on a light card; the unified
 * theme sets the title in bold.
 */
class BlockCardStyleConfigFactory(
    private val unifiedThemeEnabled: Boolean,
    private val colorTokens: ColorTokens,
) {
    @Composable
    fun create(): BlockCardStyleConfig = BlockCardStyleConfig(
        backgroundColor = colorTokens.lightColor,
        titleStyle = MaterialTheme.typography.titleMedium.let { if (unifiedThemeEnabled) it.copy(fontWeight = FontWeight.Bold) else it },
        titleColor = colorTokens.primaryText,
        metadataStyle = MaterialTheme.typography.bodySmall,
        metadataColor = colorTokens.secondaryText,
    )
}
