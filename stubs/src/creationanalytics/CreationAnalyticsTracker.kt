// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package creationanalytics

import media.MediaItem2

/** Tracks the making of players: the item being played, whether it is cast, and the tracking context. */
interface CreationAnalyticsTracker {
    fun setCurrentMediaItem(mediaItem: MediaItem2?)
    fun setCasting(casting: Boolean)
    fun creationId(): String?
    fun trackingContext(): Map<String, String>
}
