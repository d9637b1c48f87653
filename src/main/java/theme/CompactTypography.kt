/*
 * Fixed text styles for the TypographyTokens contract. The properties are built once per instance,
 * while tabText and popupText build a new style on each call. Each style's line height sits 6sp
 * above its font size, and bold or semibold weights set headers and titles apart from body text.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import typography.TypographyTokens

/** The text styles for compact windows (narrower than 600dp): the card stacks' and the home screen's. */
class CompactTypography : TypographyTokens {
    override val textStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
    override val headerStyle = TextStyle(fontSize = 20.sp, lineHeight = 26.sp, fontWeight = FontWeight.Bold)
    override val titleStyle = TextStyle(fontSize = 18.sp, lineHeight = 24.sp, fontWeight = FontWeight.SemiBold)
    override val inlineTitleStyle = TextStyle(fontSize = 16.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
    override val immersiveTitleStyle = TextStyle(fontSize = 24.sp, lineHeight = 30.sp, fontWeight = FontWeight.Bold)
    override val primaryStyle = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)
    /**
     * The smallest style here, and the only one with a 4sp gap between font size and line height
     * (12sp type on a 16sp line).
     */
    override val secondaryStyle = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)

    override fun tabText() = TextStyle(fontSize = 14.sp, lineHeight = 20.sp, fontWeight = FontWeight.Medium)

    override fun popupText() = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
}
