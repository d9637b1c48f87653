package app.follow

import app.content.Content2
import app.content.ContentKind
import follow.FollowToContentReferenceMapper
import model.Follow

/**
 * Points a follow at its content by the content kind of its type, the reverse of
 * ContentTypeMapperBase; follow types with no content kind (characters, series, creators, reading
 * lists and unknown ones) have no reference.
 */
class FollowToContentReferenceMapperImpl : FollowToContentReferenceMapper {
    override fun map(follow: Follow): Content2.ContentReference? {
        val kind: Class<out ContentKind> = when (follow.type) {
            Follow.FollowType.INTEREST -> ContentKind.Interest::class.java
            Follow.FollowType.TOPIC -> ContentKind.Topic::class.java
            Follow.FollowType.LOCATION -> ContentKind.Location::class.java
            Follow.FollowType.ELECTION -> ContentKind.Election::class.java
            Follow.FollowType.LIVE_ACTIVITY -> ContentKind.LiveActivity::class.java
            Follow.FollowType.CHARACTER,
            Follow.FollowType.SERIES,
            Follow.FollowType.CREATOR,
            Follow.FollowType.READING_LIST,
            Follow.FollowType.UNKNOWN -> return null
        }
        return Content2.ContentReference(kind, follow.id)
    }
}
