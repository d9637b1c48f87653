package styles

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import tokens.ColorTokens

/** A breaking news banner: its badge's colours, its headline's and timestamp's styles. */
data class BreakingNewsStyleConfig(
    val badgeColor: Color,
    val badgeTextColor: Color,
    val backgroundColor: Color,
    val headlineStyle: TextStyle,
    val headlineColor: Color,
    val timestampStyle: TextStyle,
    val timestampColor: Color,
)

/** A breaking news banner coloured from [colorTokens]: a red badge over a light panel. */
class BreakingNewsStyleConfigFactory(private val colorTokens: ColorTokens) {
    @Composable
    fun create(): BreakingNewsStyleConfig = BreakingNewsStyleConfig(
        badgeColor = Color(0xFFD0021B),
        badgeTextColor = Color.White,
        backgroundColor = colorTokens.lightColor,
        headlineStyle = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
        headlineColor = colorTokens.primaryText,
        timestampStyle = MaterialTheme.typography.bodySmall,
        timestampColor = colorTokens.secondaryText,
    )
}
