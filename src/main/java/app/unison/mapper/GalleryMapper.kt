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
    id = id,
    title = headline.title,
    description = description,
    entities = photos?.map {
        Source.Reference(
            type = Photo2::class.java,
            // The id the photo gets when it is mapped itself (see toPhoto).
            id = it.id ?: it.hashCode().toString()
        )
    } ?: emptyList(),
    metadata = metadata.toMetadata(),
    contentMetering = authorization?.contentMetering?.let {
        // A grant that comes with the gallery meters it; its value is the count of reads left.
        ContentMetering2(it.value?.toIntOrNull() ?: 0, true)
    }
)
