package app.ui

import app.content.AspectRatio
import practical.DpValue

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

    /** A [width] and a [height] (each in dp or as a share of the container), whatever the content's own size. */
    data class DimensionSize(val width: DpValue, val height: DpValue) : LayoutSize

    /** A [width], the height kept within [heightRange]. */
    data class HeightRangeSize(val width: DpValue, val heightRange: Dimensions = Dimensions()) : LayoutSize

    /** Sizes whose height follows an aspect ratio. */
    sealed interface SizeKind : LayoutSize {
        /** [width] wide, the height set by [ratio]. */
        data class AspectRatioSize(val width: DpValue, val ratio: AspectRatio) : SizeKind

        /** The full width of the container, the height set by [ratio]. */
        data class RatioSize(val ratio: AspectRatio) : SizeKind
    }
}
