package zh

import androidx.compose.ui.graphics.toArgb
import app.cards2.ContentBlock
import app.theme2.HeadingColorScheme

/** Gives a heading its colours, from the page's heading colours and the heading block. */
interface ColorSchemeOverride {

    fun createHeadingColorScheme(content: ContentBlock, heading: HeadingColorScheme): HeadingColors

    /** The heading's text colour as an ARGB value. */
    data class HeadingColors(val textColor: Long)
}

/** Keeps the page's heading colour for every heading. */
class DefaultColorSchemeOverride : ColorSchemeOverride {
    override fun createHeadingColorScheme(
        content: ContentBlock,
        heading: HeadingColorScheme,
    ): ColorSchemeOverride.HeadingColors = ColorSchemeOverride.HeadingColors(heading.color.toArgb().toLong())
}
