package app.ui

import androidx.compose.ui.unit.Dp

/**
 * How a view is sized in its container. [EmptySize] takes no space (its content is not drawn).
 */
sealed interface LayoutSize {

    object EmptySize : LayoutSize

    object FillMaxSize : LayoutSize

    /** The full width of the container, the height kept within [heightRange]. */
    data class WidthRangeSize(val heightRange: Dimensions = Dimensions()) : LayoutSize

    /** Width and height each kept within their own range. */
    data class WidthHeightRange(
        val widthRange: Dimensions = Dimensions(),
        val heightRange: Dimensions = Dimensions(),
    ) : LayoutSize

    /** A fixed [width] by [height], whatever the content's own size. */
    data class FixedSize(val width: Dp, val height: Dp) : LayoutSize
}
