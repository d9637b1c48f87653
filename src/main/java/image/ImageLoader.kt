package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import imaging.ImageRequest

typealias ImageOptions = imaging.ImageOptions

/** What happens in the image's states: [onError] when it can't be loaded. */
data class ImageState(val onError: ImageSlot? = null)

/** A reaction to one state of an image; [Custom] runs its own [Custom.action]. */
sealed interface ImageSlot {
    class Custom(val action: () -> Unit) : ImageSlot
}

/** Loads the image at a path through the app's image loader and draws it. */
object ImageLoader {
    @Composable
    operator fun invoke(
        path: String?,
        modifier: Modifier = Modifier,
        imageOptions: ImageOptions = ImageOptions(),
        imageState: ImageState = ImageState(),
    ) = app.image.ImageLoader.load(
        url = path,
        modifier = modifier,
        request = ImageRequest(onError = (imageState.onError as? ImageSlot.Custom)?.action),
        options = imageOptions,
    )

    /** Draws the image at [imageUrl] with [options]. */
    @Composable
    fun RemoteImage(imageUrl: String?, modifier: Modifier = Modifier, options: ImageOptions = ImageOptions()) =
        invoke(imageUrl, modifier, options)
}
