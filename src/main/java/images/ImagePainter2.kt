package images

import androidx.compose.runtime.Composable

/** Parts drawn around a loaded image. */
object ImagePainter2 {
    /** Content drawn in the image's place while it loads and when it can't be loaded. */
    class ImageSlot(val content: @Composable () -> Unit)
}
