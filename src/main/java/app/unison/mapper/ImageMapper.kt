/*
 * Turns raw photos, images and crops into the app's image models; a photo maps its image, which in
 * turn maps its crops.
 */
package app.unison.mapper

import app.content.AspectRatio
import app.content.Crop2
import app.content.Image2
import app.content.ImageSize
import app.content.Photo2
import com.evtetec.api.unison.raw.Crop
import com.evtetec.api.unison.raw.Image
import com.evtetec.api.unison.raw.Photo

/**
 * When the ratio string maps to null it becomes Unspecified, and a crop without a size leaves
 * width and height null.
 */
internal fun Crop.toCrop() = Crop2(
    aspectRatio = (a().orEmpty().toAspectRatioType() ?: AspectRatio.Unspecified),
    url = c().orEmpty(),
    size = ImageSize(
        width = b()?.b(),
        height = b()?.a()
    )
)

internal fun Image.toImage() = Image2(
    url = g().orEmpty(),
    altText = e(),
    // A missing flag counts as primary.
    isPrimary = d() != false,
    caption = b(),
    crops = c().asSequence().map {
        it.toCrop()
    }.toSet(),
    aspectRatio = f()?.toAspectRatioType()
)

/**
 * Without an id the photo takes its hash code as id; without an image it gets an Image2 with an
 * empty url.
 */
internal fun Photo.toPhoto() = Photo2(
    id = c() ?: hashCode().toString(),
    image = d()?.toImage() ?: Image2(""),
    metadata = f().toMetadata(),
    title = h(),
    caption = a(),
    styles = (
        g().toTextSpanStyles() +
        e().toLinkSpans()
    ).toList()
)
