package app.content

/**
 * Width-to-height ratio of an image, video or card frame. Crops carry their width and height;
 * Default, Unspecified and FIT carry none and leave the choice to the renderer.
 */
sealed class AspectRatio {

    /**
     * width / height as a float, or null when the ratio has no size of its own.
     */
    open val value: Float? get() = null

    open class Crop(val width: Int, val height: Int) : AspectRatio() {

        override val value: Float get() = width.toFloat() / height

        object Ratio16x9 : Crop(16, 9)
        object Ratio9x16 : Crop(9, 16)
        object Ratio5x2 : Crop(5, 2)
        object Ratio4x1 : Crop(4, 1)
        object Ratio4x3 : Crop(4, 3)
        object Ratio3x4 : Crop(3, 4)
        object Ratio3x2 : Crop(3, 2)
        object Ratio3x1 : Crop(3, 1)
        object Ratio2x3 : Crop(2, 3)
        object Ratio2x1 : Crop(2, 1)
        object Ratio1x1 : Crop(1, 1)

        /**
         * A ratio read from an image's own size, with the drawables an image view shows while it
         * loads and when it fails, if any.
         */
        class Custom(
            width: Int,
            height: Int,
            val placeholderRes: Int? = null,
            val errorRes: Int? = null,
        ) : Crop(width, height)

        // Two crops are equal when they describe the same width and height.
        override fun equals(other: Any?): Boolean =
            other is Crop && width == other.width && height == other.height

        override fun hashCode(): Int = 31 * width + height

        override fun toString(): String = "AspectRatio.Crop(${width}x$height)"
    }

    object Default : AspectRatio()

    object Unspecified : AspectRatio()

    /**
     * Fit the image inside its frame, keeping its own ratio.
     */
    object FIT : AspectRatio()

    /**
     * The fixed frames cards take on wide screens.
     */
    /**
     * width / height of this ratio when it is a crop, else of [default].
     */
    fun requireAspectRatio(default: Crop): Float = ((this as? Crop) ?: default).value

    /** The ratios a layout falls back to. */
    object RatioTokens {
        @JvmField
        val Default: Crop = Crop.Ratio16x9
    }

    object Preset {
        // An immersive card spans the width in a wide band, wider than the regular card's 2:1.
        @JvmField
        val Immersive: AspectRatio = Crop.Ratio5x2

        // An inline card's thumbnail is square; a stacked card's thumbnail and a card's image
        // without its own ratio take the regular 16:9 frame.
        @JvmField
        val Inline: AspectRatio = Crop.Ratio1x1

        @JvmField
        val Thumbnail: AspectRatio = Crop.Ratio16x9

        @JvmField
        val Default: AspectRatio = Crop.Ratio16x9

        // An image card takes the regular 16:9 frame.
        @JvmField
        val Card: AspectRatio = Crop.Ratio16x9
    }

    /** The fixed frames of the feed's players. */
    object Fixed {
        @JvmField
        val Standard: AspectRatio = Crop.Ratio16x9
    }

    companion object {
        @JvmField
        val DEFAULT: AspectRatio = Default

        /**
         * The crop of [width] by [height]; equal to the named crop of the same size.
         */
        fun of(width: Int, height: Int): AspectRatio = Crop.Custom(width, height)
    }
}
