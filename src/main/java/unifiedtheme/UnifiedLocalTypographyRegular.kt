package unifiedtheme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import typography.Typography

/**
 * The unified theme's text styles for medium and expanded windows: those of [compact], each
 * 2sp larger (its line height too).
 */
class UnifiedLocalTypographyRegular(compact: UnifiedLocalTypographyCompact) : Typography {
    override val headline = compact.headline.larger()
    override val title = compact.title.larger()
    override val subtitle = compact.subtitle.larger()
    override val body = compact.body.larger()
    override val caption = compact.caption.larger()
    override val label = compact.label.larger()

    private fun TextStyle.larger() = copy(fontSize = (fontSize.value + 2).sp, lineHeight = (lineHeight.value + 2).sp)
}
