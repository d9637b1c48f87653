/*
 * Picks an image URL and aspect ratio for a requested ratio and loads the image full-width,
 * clickable when a handler is given. CuentoImage gets the URL and ratio from resolveImageSource.
 * It turns the ratio into a width-over-height float through findAspectRatio and castAspectRatio.
 * It then passes the URL and the built modifier to ImageLoader. A ratio that is not a Crop is
 * replaced by the supplied default crop.
 */
package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import app.content.AspectRatio
import app.content.Image2
import app.image.ImageLoader
import imaging.ImageOptions
import imaging.ImageRequest
import app.res.R

@Composable
fun CuentoImage(image:Image2, modifier:Modifier=Modifier, aspectRatio:AspectRatio, defaultAspectRatio:AspectRatio.Crop=AspectRatio.Crop.Ratio16x9, imageOptions:ImageOptions=ImageOptions(), imageRequest:ImageRequest=ImageRequest(), onClick:(()->Unit)?=null) {
    val source=resolveImageSource(image, aspectRatio, AspectRatio.Default)
    val url=source.first
    var imageModifier=modifier.fillMaxWidth()
    // The resolved ratio is used when it is a Crop; otherwise defaultAspectRatio supplies the
    // size.
    val ratio=findAspectRatio(source.second, defaultAspectRatio)
    if (ratio != null) {
        imageModifier=imageModifier.aspectRatio(ratio)
    }
    if (onClick != null) {
        // The click label comes from a string resource and the role is Image, so accessibility
        // services announce an actionable photo.
        imageModifier=imageModifier.clickable(onClickLabel=stringResource(R.string.photo_component_accessibility_label_action), role=Role.Image, onClick=onClick)
    }
    ImageLoader.load(url, imageModifier, imageRequest, imageOptions)
}
/**
 * Divides width by height as a float; for example, a 4 by 3 crop gives about 1.333.
 */
fun requireAspectRatio(aspectRatio:AspectRatio?, default:AspectRatio.Crop):Float {
    val ratio=requireNotNull(castAspectRatio(aspectRatio, default))
    return ratio.width.toFloat()/ratio.height
}
/**
 * Returns null only when aspectRatio is not a Crop and default is null.
 */
fun findAspectRatio(aspectRatio:AspectRatio?, default:AspectRatio.Crop?):Float? {
    val ratio=castAspectRatio(aspectRatio, default) ?: return null
    return ratio.width.toFloat()/ratio.height
}
/**
 * Leaves the receiver unchanged when onClick is null.
 */
fun Modifier.withImageClick(onClick:(()->Unit)?, stringResource:String):Modifier {
    if (onClick != null) {
        return clickable(onClickLabel=stringResource, role=Role.Image, onClick=onClick)
    }
    return this
}
// Uses the crop for the requested ratio, then the one for the fallback ratio, else the image's fallback URL.
fun resolveImageSource(image:Image2, aspectRatio:AspectRatio, fallback:AspectRatio):Pair<String, AspectRatio> {
    val crop=image.cropFor(aspectRatio) ?: image.cropFor(fallback)
    return crop?.let { it.url to it.aspectRatio } ?: ((image.fallbackUrl ?: "") to AspectRatio.Default)
}
/**
 * Crops pass through unchanged; anything else, null included, yields default.
 */
fun castAspectRatio(aspectRatio:AspectRatio?, default:AspectRatio.Crop?):AspectRatio.Crop? {
    if (aspectRatio is AspectRatio.Crop) {
        return aspectRatio
    }
    return default
}
