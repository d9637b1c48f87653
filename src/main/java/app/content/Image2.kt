package app.content

/**
 * An image from the server: its main url, alt text and the crops cut for each aspect ratio.
 */
data class Image2(
    val url: String,
    val altText: String? = null,
    val isPrimary: Boolean = true,
    val caption: String? = null,
    val crops: Set<Crop2> = emptySet(),
    val aspectRatio: AspectRatio? = null,
    val isLocal: Boolean = false,
) {

    val alt: String? get() = altText

    /**
     * The image's own ratio, which picks its default crop.
     */
    val defaultRatio: AspectRatio? get() = aspectRatio

    /**
     * The url used when no crop matches the wanted ratio.
     */
    val fallbackUrl: String? get() = url.ifEmpty { null }

    /**
     * The url of the image's default crop (the one for its own ratio), else [fallbackUrl].
     */
    val defaultUrl: String? get() = defaultRatio?.let { urlFor(it) } ?: fallbackUrl

    fun cropFor(aspectRatio: AspectRatio): Crop2? = AspectRatioCrops(crops).map(aspectRatio)

    /**
     * The url of the crop for [aspectRatio], or the image's own url when it has no such crop.
     */
    fun urlFor(aspectRatio: AspectRatio): String? = cropFor(aspectRatio)?.url ?: fallbackUrl
}
