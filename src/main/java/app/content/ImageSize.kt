package app.content

/**
 * Pixel size of an image or crop; either side may be unknown.
 */
data class ImageSize(
    val width: Int?,
    val height: Int?,
)
