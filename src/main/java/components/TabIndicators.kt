package components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The indicator of tabs drawn as a segmented control: a [Shape] filled behind the selected tab,
 * outlined, with a line along its bottom.
 */
object TabIndicators {
    private val InnerGap = 2.dp
    private val BorderWidth = 1.dp
    private val LineHeight = 3.dp

    /**
     * Places the indicator over the tab at [position], clipped to [shape] and filled with
     * [backgroundColor]. Sides that border another tab are inset a little; the row's first and
     * last tabs keep their outer side flush with the row's edge.
     */
    fun indicatorModifier(
        modifier: Modifier,
        position: TabPosition,
        shape: Shape,
        backgroundColor: Color,
        isFirst: Boolean,
        isLast: Boolean,
    ): Modifier =
        modifier
            .fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = position.left)
            .width(position.width)
            .fillMaxHeight()
            .padding(start = if (isFirst) 0.dp else InnerGap, end = if (isLast) 0.dp else InnerGap)
            .clip(shape)
            .background(backgroundColor)

    /**
     * Draws the indicator in the bounds that [modifier] gives it: outlined in [borderColor], with
     * a line of [indicatorColor] along its bottom.
     */
    @Composable
    fun Indicator(modifier: Modifier, borderColor: Color, indicatorColor: Color) {
        Box(modifier = modifier.border(BorderWidth, borderColor)) {
            Box(
                Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(LineHeight)
                    .background(indicatorColor),
            )
        }
    }
}
