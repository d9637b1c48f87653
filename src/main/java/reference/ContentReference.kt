package reference

import android.net.Uri
import ids.ContentId

/**
 * A piece of content as the app's deep links name it: the [kind] of page that shows it and its [id].
 */
data class ContentReference(val kind: Kind, val id: ContentId) {

    /** The deep link that opens it: the app's scheme, the kind's authority, then the id as path. */
    fun uri(): Uri = Uri.Builder().scheme("newsapp").authority(kind.authority).appendPath(id.value).build()

    /** The pages that open content by id, each under its deep-link authority. */
    enum class Kind(val authority: String) {
        ARTICLE("article"),
        BLOG("selritia"),
        GALLERY("gallery"),
        PHOTO("photo"),
        PODCAST("podcast-show"),
        TOPIC("topic"),
        VIDEO("androidFullscreenVideo"),
    }
}
