package unifiedtheme

import androidx.compose.material3.Typography as MaterialTypography
import typography.Typography

/** The unified theme's text styles for compact windows: the Material 3 type scale. */
class UnifiedLocalTypographyCompact : Typography {
    private val scale = MaterialTypography()
    override val headline = scale.headlineSmall
    override val title = scale.titleLarge
    override val subtitle = scale.titleMedium
    override val body = scale.bodyMedium
    override val caption = scale.bodySmall
    override val label = scale.labelLarge
}
