package mapping

import app.content.Content2.ContentReference2

/**
 * Turns a bookmark's (id, type) into the content reference that the bookmark list holds; an
 * unknown type gives an IllegalArgumentException.
 */
interface BookmarkMapper {
    val toReference: (Pair<String, String>) -> ContentReference2
}
