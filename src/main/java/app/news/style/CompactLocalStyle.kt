/*
 * Compact style set: a WeatherComponentStyle built on TypographyCompact that changes only
 * textStyle, adding a caption-based text margin.
 */
package app.news.style

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import components.TextBlockStyle
import designsystem.TextStyleHolder
import typography.TypographyCompact

class CompactLocalStyle(
    private val abcTypographyCompact: TypographyCompact,
) :
    WeatherComponentStyle(abcTypographyCompact) {
    /**
     * Computed on each access from the parent's textStyle. textMargin uses the compact
     * captionText, up to four lines, with start 8.dp and bottom 16.dp padding.
     */
    override val textStyle: TextBlockStyle
        get() =
            super.textStyle.copy(
                textMargin =
                    TextStyleHolder(
                        style = abcTypographyCompact.captionText(),
                        maxLines = 4,
                        padding =
                            PaddingValues(
                                start = 8.dp,
                                bottom = 16.dp,
                            ),
                    ),
            )
}
