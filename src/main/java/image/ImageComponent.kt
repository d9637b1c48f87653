package image

import app.content.Image2
import app.style.ColorStop
import layout.Alignment2

/**
 * An image source ([image]; none draws nothing), how it is placed and tinted ([presentation]) and
 * how it is loaded ([loading]).
 */
data class ImageComponent(
    val image: Image2?,
    val presentation: Presentation = Presentation(),
    val loading: Loading = Loading(),
) {
    data class Presentation(
        val alignment: Alignment2 = Alignment2.CENTER,
        val contentScale: ImageScale = ImageScale.CROP,
        val contentDescription: String? = null,
        val crossfade: Boolean = false,
        val tint: ColorStop? = null,
        val style: ImageStyle = ImageStyle(),
    )

    /** [onLoadingFailed] runs when the image can't be loaded; [headers] go with its request. */
    data class Loading(
        val onLoadingFailed: (() -> Unit)? = null,
        val headers: Map<String, String> = emptyMap(),
        val cachePolicy: ImageCachePolicy = ImageCachePolicy.ENABLED,
    )
}

/** How an image fills its frame. */
enum class ImageScale { CROP, FIT, FILL_BOUNDS, FILL_WIDTH, FILL_HEIGHT, INSIDE, NONE }

/** Whether a loaded image is read from and kept in the caches. */
enum class ImageCachePolicy { ENABLED, READ_ONLY, WRITE_ONLY, DISABLED }

/** The colour behind an image, seen while it loads and where it fails. */
data class ImageStyle(val background: ColorStop? = null)
