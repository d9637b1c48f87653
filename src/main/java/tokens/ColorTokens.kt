package tokens

import androidx.compose.ui.graphics.Color

/**
 * The colours of the card stacks: texts on light and dark cards, the inline and immersive card
 * texts, the gradient over immersive thumbnails, and the promotional card's title and badge.
 */
interface ColorTokens {
    val lightColor: Color
    val darkColor: Color
    val lightTextColor: Color
    val darkTextColor: Color
    val primaryText: Color
    val secondaryText: Color
    val titleText: Color
    val badgeBackground: Color
    val inlinePrimaryTextColor: Color
    val inlineSecondaryTextColor: Color
    val immersivePrimaryTextColor: Color
    val immersiveSecondaryTextColor: Color
    val gradientStart: Color
    val gradientMiddle: Color
    val gradientEnd: Color
}
