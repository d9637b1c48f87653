package styles

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import tokens.ColorTokens

/** The texts of a core card, as a stacked card's ([BlockCardStyleConfig]); the unified theme sets the title in bold. */
class CoreCardStyleConfigFactory(private val unifiedThemeEnabled: Boolean, private val colorTokens: ColorTokens) {
    @Composable
    fun create(): BlockCardStyleConfig = BlockCardStyleConfig(
        backgroundColor = colorTokens.lightColor,
        titleStyle = MaterialTheme.typography.titleSmall.let { if (unifiedThemeEnabled) it.copy(fontWeight = FontWeight.Bold) else it },
        titleColor = colorTokens.primaryText,
        metadataStyle = MaterialTheme.typography.bodySmall,
        metadataColor = colorTokens.secondaryText,
    )
}
