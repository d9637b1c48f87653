package app.unison.mapper

import app.content.ContentMetering2
import app.content.GalleryModel
import app.content.Photo2
import app.content.Source
import com.evtetec.api.unison.raw.ContentAuthorization
import com.evtetec.api.unison.raw.GalleryContent

/**
 * Each photo becomes a reference holding only its id and the Photo2 class, and a null photo list
 * gives an empty list. Metering is null unless both authorization and its metering are present.
 */
internal fun GalleryContent.toGalleryModel(authorization: ContentAuthorization? = null): GalleryModel = GalleryModel(
    key = id,
    title = headline.title,
    description = description,
    sources = photos?.map {
        Source.Photo(
            contentId = Photo2::class.java,
            photoId = it.id
        )
    } ?: emptyList(),
    metadata = metadata.toMetadata(),
    contentMetering = authorization?.contentMetering?.let {
        ContentMetering2(
            attributeKey = it.key,
            attributeValue = it.value
        )
    }
)
