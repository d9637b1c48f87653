/*
 * Turns a content link into a triple: thumbnail URLs, an item count and the given aspect ratio. A
 * loaded gallery supplies its photos; any other content falls back to a single default cover.
 */
package app.cards

import app.content.AspectRatio
import app.content.Content2
import app.content.GalleryModel
import app.content.Photo2
import app.content.Source

private const val GALLERY_MAX_THUMBNAILS = 6

object ContentMapper {
  fun mapContent(content: Content2, defaultCoverUrl: String, aspectRatio: AspectRatio) =
    when (val gallery = content.loadedItem()) {
      is GalleryModel -> {
        // The first six entities are taken before filtering, so non-photo entries cost slots,
        // while the count covers all entities. For example, 10 entities with 4 photos among the
        // first six give 4 URLs and a count of 10.
        Triple(
          gallery
            .entities
            .asSequence()
            .take(GALLERY_MAX_THUMBNAILS)
            .filterIsInstance<Source.Instance>()
            .map { it.instance }
            .filterIsInstance<Photo2>()
            .map { it.image.url }
            .toList(),
          gallery.entities.size,
          aspectRatio
        )
      }
      else -> {
        // Unloaded or non-gallery content reports a count of zero.
        Triple(listOf(defaultCoverUrl), 0, aspectRatio)
      }
    }

  /** The content a loaded link carries; null while it is only a reference. */
  private fun Content2.loadedItem(): Any? = when (this) {
    is Content2.Instance<*> -> item
    is Content2.Loaded<*> -> value
    is Content2.Full -> item
    else -> null
  }
}
