package app.cards

import app.content.AspectRatio
import app.content.Content2
import app.content.Photo2
import app.content.Source

private const val GALLERY_MAX_THUMBNAILS = 6

object ContentMapper {
  fun mapContent(content: Content2, defaultCoverUrl: String, aspectRatio: AspectRatio) =
    when (content) {
      is Content2.Gallery -> {
        // take runs before filtering, so non-photo items still use slots. With 10 items and 2
        // non-photos among the first six, this gives 4 URLs and a count of 10.
        Triple(
          content
            .content
            .items
            .asSequence()
            .take(GALLERY_MAX_THUMBNAILS)
            .filterIsInstance<Source.Item>()
            .map { it.value }
            .filterIsInstance<Photo2>()
            .map { it.image.url }
            .toList(),
          content.content.items.size,
          aspectRatio
        )
      }
      else -> {
        // Non-gallery content gets one default cover and a count of 0.
        Triple(listOf(defaultCoverUrl), 0, aspectRatio)
      }
    }
}
