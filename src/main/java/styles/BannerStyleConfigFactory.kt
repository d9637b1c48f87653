package styles

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import tokens.ColorTokens

/** A banner: its background, its title's and subtitle's styles and colour. */
data class BannerStyleConfig(val backgroundColor: Color, val textColor: Color, val titleStyle: TextStyle, val subtitleStyle: TextStyle)

/** A banner on [colorTokens]' badge background in light text; the unified theme sets its title in bold. */
class BannerStyleConfigFactory(private val unifiedThemeEnabled: Boolean, private val colorTokens: ColorTokens) {
    @Composable
    fun create(): BannerStyleConfig = BannerStyleConfig(
        backgroundColor = colorTokens.badgeBackground,
        textColor = colorTokens.lightTextColor,
        titleStyle = MaterialTheme.typography.titleMedium.let { if (unifiedThemeEnabled) it.copy(fontWeight = FontWeight.Bold) else it },
        subtitleStyle = MaterialTheme.typography.bodySmall,
    )
}
