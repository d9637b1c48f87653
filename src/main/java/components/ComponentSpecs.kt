package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import designsystem.TextStyleHolder

// The design system's component style parts that app.theme2.ThemeSpec's styles are built from.

data class BadgeSpec(val textStyle: TextStyleHolder)

data class BlockStyle(val title: TextStyleHolder)

/** A border's six sizes: its width and its four corners, then its inset. */
data class BorderConfig(
    val borderWidth: Dp,
    val cornerTopStart: Dp,
    val cornerTopEnd: Dp,
    val cornerBottomStart: Dp,
    val cornerBottomEnd: Dp,
    val inset: Dp,
)

data class ButtonConfig(val shape: Shape = RectangleShape)

/** A button's size. */
sealed interface ButtonDimensSpec {
    /** The height of the button's row and the button's width and shape (48 by 24, a rectangle, unless given). */
    data class ButtonSizeSpec(
        val buttonRowHeight: Dp = 48.dp,
        val buttonWidth: Dp = 24.dp,
        val shape: Shape = RectangleShape,
    ) : ButtonDimensSpec
}

data class IndentSpec(val padding: PaddingValues, val spacing: Dp, val icon: TextStyleHolder)

data class IndicatorConfig(val width: Dp, val padding: PaddingValues)

data class LabelConfig(
    val contentPadding: PaddingValues,
    val leadingIcon: TextStyleHolder,
    val iconPadding: PaddingValues,
    val spacing: Dp,
)

/** The padding of a list, per side. */
data class ListPadding(val start: Dp = 0.dp, val top: Dp = 0.dp, val end: Dp = 0.dp, val bottom: Dp = 0.dp) {
    constructor(horizontal: Dp, vertical: Dp) : this(horizontal, vertical, horizontal, vertical)
}

/** A container's shape and border. */
data class ShapeBorderSpec(val shape: Shape = RectangleShape, val shapeInfo: BorderConfig)
