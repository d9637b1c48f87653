package follow

import app.content.Content2
import model.Follow

/** The content a follow points at, as a content reference; null for a follow that has none. */
interface FollowToContentReferenceMapper {
    fun map(follow: Follow): Content2.ContentReference?
}
