package preferences

import app.article.Article2
import app.blog.Blog2
import app.content.Content2.ContentReference2
import app.content.GalleryModel
import app.content.Photo
import app.media.VideoItem
import contenttype.ContentType
import mapping.BookmarkMapper

/**
 * Turns a saved (id, content type) pair into the reference that the feed's cards carry for that
 * content, so a card finds its bookmark by equality. The type is a [ContentType] name; any other
 * type is referenced as plain content (Any), which no card carries.
 */
class DefaultBookmarkMapper : BookmarkMapper {

    override val toReference: (Pair<String, String>) -> ContentReference2 = { (id, type) ->
        ContentReference2(contentClass(type), id)
    }

    private fun contentClass(type: String): Class<*> =
        when (ContentType.values().firstOrNull { it.name.equals(type, ignoreCase = true) }) {
            ContentType.ARTICLE -> Article2::class.java
            ContentType.LIVE_BLOG -> Blog2::class.java
            ContentType.PHOTO -> Photo::class.java
            ContentType.VIDEO -> VideoItem::class.java
            ContentType.GALLERY -> GalleryModel::class.java
            else -> Any::class.java
        }
}
