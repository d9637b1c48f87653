package imaging

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import images.ImagePainter2

/**
 * How a loaded image is drawn: its placement and scale, its description, whether it fades in, the
 * painters shown while it loads and when it fails, and its tint ([Color.Unspecified] for none) or
 * colour filter, and the [slot] drawn in the image's place while it loads and when it fails.
 */
data class ImageOptions(
    val alignment: Alignment = Alignment.Center,
    val contentScale: ContentScale = ContentScale.Fit,
    val contentDescription: String? = null,
    val crossfade: Boolean = false,
    val placeholder: Painter? = null,
    val error: Painter? = null,
    val tint: Color = Color.Unspecified,
    val colorFilter: ColorFilter? = null,
    val slot: ImagePainter2.ImageSlot? = null,
) {
    /** The filter the image is drawn with: [colorFilter], else a tint with [tint] when it is set. */
    val resolvedColorFilter: ColorFilter?
        get() = colorFilter ?: if (tint.isSpecified) ColorFilter.tint(tint) else null
}
