// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package app.mediatracking

import courier.Courier
import creationanalytics.CreationAnalyticsTracker
import media.MediaItem2
import java.util.UUID

/** Keeps the media item being played, the cast state and the id of the current creation. */
open class BaseMediaTracker(private val courier: Courier) : CreationAnalyticsTracker {
    private var mediaItem: MediaItem2? = null
    private var casting = false
    private var creationId: String? = null

    fun currentMediaItem(): MediaItem2? = mediaItem

    override fun setCurrentMediaItem(mediaItem: MediaItem2?) {
        this.mediaItem = mediaItem
        creationId = mediaItem?.let { UUID.randomUUID().toString() }
    }

    override fun setCasting(casting: Boolean) {
        this.casting = casting
    }

    override fun creationId(): String? = creationId

    override fun trackingContext(): Map<String, String> =
        mapOf("casting" to casting.toString()) + (creationId?.let { mapOf("creationId" to it) } ?: emptyMap())

    open fun onForegroundChanged(isInForeground: Boolean) {}
}
