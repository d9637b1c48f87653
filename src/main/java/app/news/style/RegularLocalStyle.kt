/*
 * Regular style set: a BaseLocalStyle with the regular typography that changes only textStyle,
 * adding a caption-based text margin.
 */
package app.news.style

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import components.TextBlockStyle
import designsystem.TextStyleHolder
import typography.TypographyRegular

class RegularLocalStyle(
    private val abcTypographyRegular: TypographyRegular,
    compactStyle: WeatherComponentStyle,
) :
    BaseLocalStyle(abcTypographyRegular, compactStyle) {
    /**
     * On every read, copies the base textBlock, which already has the regular dayOfWeekTextStyle.
     * It sets textMargin from the regular captionText with four lines and start 8, bottom 16
     * padding.
     */
    override val textStyle: TextBlockStyle
        get() =
            super.textStyle.copy(
                textMargin =
                    TextStyleHolder(
                        style = abcTypographyRegular.captionText(),
                        maxLines = 4,
                        padding =
                            PaddingValues(
                                start = 8.dp,
                                bottom = 16.dp,
                            ),
                    ),
            )
}
