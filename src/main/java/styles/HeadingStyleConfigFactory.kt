package styles

import androidx.compose.ui.graphics.toArgb
import app.cards2.ContentBlock
import tokens.ColorTokens
import zh.ColorSchemeOverride
import app.theme2.HeadingColorScheme

/** Headings in the unified theme take [colorTokens]' title colour; otherwise the page's heading colour. */
class HeadingStyleConfigFactory(
    private val unifiedThemeEnabled: Boolean,
    private val colorTokens: ColorTokens,
) : ColorSchemeOverride {
    override fun createHeadingColorScheme(content: ContentBlock, heading: HeadingColorScheme): ColorSchemeOverride.HeadingColors =
        ColorSchemeOverride.HeadingColors((if (unifiedThemeEnabled) colorTokens.titleText else heading.color).toArgb().toLong())
}
