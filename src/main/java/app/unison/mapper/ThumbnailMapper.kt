package app.unison.mapper

import app.content.Image2
import com.evtetec.api.unison.raw.Thumbnail

/**
 * A thumbnail as an image: its url, alt text, caption and crops, with the preferred crop's ratio
 * as the image's own ratio (so that crop is the one shown when no other ratio is asked for).
 */
fun Thumbnail.toThumbnailImage(): Image2 = Image2(
    url = e().orEmpty(),
    altText = c(),
    caption = a(),
    crops = b().orEmpty().asSequence().map { it.toCrop() }.toSet(),
    aspectRatio = d()?.let { toAspectRatioType(it) },
)

/**
 * The thumbnail mapping under the name the hero loaders call.
 */
object ThumbnailMapper {
    fun toImage(thumbnail: Thumbnail): Image2 = thumbnail.toThumbnailImage()
}
