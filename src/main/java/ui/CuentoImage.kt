/*
 * Draws content images through the app's image loader, and maps the image module's scale and cache
 * settings onto the matching Compose and Coil types. The composable hands the request and options
 * to the loader unchanged. The aspect ratio is used only to pick the address, and the style adds
 * only its background colour, through thenIfNotNull.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.config.toColor
import app.content.AspectRatio
import app.content.Image2
import app.image.ImageLoader
import coil3.request.CachePolicy
import image.ImageCachePolicy
import image.ImageScale
import image.ImageStyle
import imaging.ImageOptions
import imaging.ImageRequest
import util.thenIfNotNull

/**
 * Loads and draws [image] at its crop for [aspectRatio] (else its fallback address), over the
 * style's background, with [options] and [request].
 */
@Composable
fun cuentoImage(
    image: Image2,
    modifier: Modifier,
    aspectRatio: AspectRatio,
    style: ImageStyle,
    options: ImageOptions,
    request: ImageRequest,
) {
    // The background is converted with toColor and set on the modifier passed to the loader, so it
    // covers the same bounds as the image.
    ImageLoader.load(
        url = image.urlFor(aspectRatio),
        modifier = modifier.thenIfNotNull(style.background) { background(it.toColor()) },
        request = request,
        options = options,
    )
}

/**
 * Each ImageScale maps to the ContentScale of the same name. The when has no else branch, so
 * adding an enum constant will not compile until it is mapped here.
 */
fun ImageScale.toContentScale(): ContentScale =
    when (this) {
        ImageScale.CROP -> ContentScale.Crop
        ImageScale.FIT -> ContentScale.Fit
        ImageScale.FILL_BOUNDS -> ContentScale.FillBounds
        ImageScale.FILL_WIDTH -> ContentScale.FillWidth
        ImageScale.FILL_HEIGHT -> ContentScale.FillHeight
        ImageScale.INSIDE -> ContentScale.Inside
        ImageScale.NONE -> ContentScale.None
    }

/**
 * This is also a one-to-one, exhaustive mapping onto Coil's CachePolicy, so a new constant must be
 * added here too.
 */
fun ImageCachePolicy.toCachePolicy(): CachePolicy =
    when (this) {
        ImageCachePolicy.ENABLED -> CachePolicy.ENABLED
        ImageCachePolicy.READ_ONLY -> CachePolicy.READ_ONLY
        ImageCachePolicy.WRITE_ONLY -> CachePolicy.WRITE_ONLY
        ImageCachePolicy.DISABLED -> CachePolicy.DISABLED
    }
