package unifiedtheme

import androidx.compose.ui.graphics.Color
import tokens.ColorTokens

/**
 * The colours of the unified theme's cards: dark texts on light cards, light texts over the
 * immersive cards' gradient. (Values chosen for contrast; the app's own palette is not known.)
 */
object UnifiedLocalColors : ColorTokens {
    override val lightColor = Color(0xFFFFFFFF)
    override val darkColor = Color(0xFF121212)
    override val lightTextColor = Color(0xFFFFFFFF)
    override val darkTextColor = Color(0xFF121212)
    override val primaryText = Color(0xFF1A1A1A)
    override val secondaryText = Color(0xFF5F6368)
    override val titleText = Color(0xFF000000)
    override val badgeBackground = Color(0xFF1A1A1A)
    override val inlinePrimaryTextColor = Color(0xFF1A1A1A)
    override val inlineSecondaryTextColor = Color(0xFF5F6368)
    override val immersivePrimaryTextColor = Color(0xFFFFFFFF)
    override val immersiveSecondaryTextColor = Color(0xFFE0E0E0)
    override val gradientStart = Color(0x00000000)
    override val gradientMiddle = Color(0x66000000)
    override val gradientEnd = Color(0xCC000000)

    /** The extended player skin's colour in the unified theme. */
    val skinColor = Color(0xFF121212)
}
