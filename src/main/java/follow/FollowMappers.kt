/*
 * Converts between API preferences and follows, mapping content types to follow types one-to-one
 * by name; kinds with no counterpart throw IllegalArgumentException.
 */
package follow

import com.evtetec.api.unison.raw.preference.Preference
import contenttype.ContentType
import contenttype.ContentType.*
import model.Follow

/**
 * Keeps the id; a preference whose content type cannot be followed makes this throw.
 */
internal fun Preference.toFollow(): Follow {
    // TODO should the follow repository throw an error for an unknown value?
    return Follow(id = id, type = contentType.toFollowType())
}

internal fun ContentType.toFollowType(): Follow.FollowType {
    return when (this) {
        CHARACTER -> Follow.FollowType.CHARACTER
        SERIES -> Follow.FollowType.SERIES
        CREATOR -> Follow.FollowType.CREATOR
        READING_LIST -> Follow.FollowType.READING_LIST
        INTEREST -> Follow.FollowType.INTEREST
        TOPIC -> Follow.FollowType.TOPIC
        LOCATION -> Follow.FollowType.LOCATION
        ELECTION -> Follow.FollowType.ELECTION
        LIVE_ACTIVITY -> Follow.FollowType.LIVE_ACTIVITY
        // Plain content such as articles, videos or issues has no follow type.
        ISSUE, ARTICLE, LIVE_BLOG, PHOTO, VIDEO, GALLERY -> throw IllegalArgumentException("Unsupported type $this")
    }
}

/**
 * Used when writing a follow to the API, and fails for UNKNOWN through toContentType.
 */
internal fun Follow.toPreference(): Preference = Preference(
    id = id,
    contentType = type.toContentType()
)

/**
 * UNKNOWN has no content type, so converting such a follow to a preference throws; the reverse
 * mapping never produces UNKNOWN.
 */
internal fun Follow.FollowType.toContentType(): ContentType {
    return when (this) {
        Follow.FollowType.CHARACTER -> CHARACTER
        Follow.FollowType.SERIES -> SERIES
        Follow.FollowType.CREATOR -> CREATOR
        Follow.FollowType.READING_LIST -> READING_LIST
        Follow.FollowType.INTEREST -> INTEREST
        Follow.FollowType.TOPIC -> TOPIC
        Follow.FollowType.LOCATION -> LOCATION
        Follow.FollowType.ELECTION -> ELECTION
        Follow.FollowType.LIVE_ACTIVITY -> LIVE_ACTIVITY
        Follow.FollowType.UNKNOWN -> throw IllegalArgumentException("Unsupported type $this")
    }
}
