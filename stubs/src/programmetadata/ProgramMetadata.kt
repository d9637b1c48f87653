// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package programmetadata

import media.MediaItem2
import media.MediaSession
import locator.PlaybackContentLocator
import media.banner

/** The item's playback session as the player's plugins see it, in the given tracking context. */
fun MediaItem2.toMediaSession(trackingContext: Map<String, String>): MediaSession {
    val item = this
    return object : MediaSession {
        override fun sessionId(): String = trackingContext["creationId"] ?: item.id
        override fun mediaId(): String? = item.id
        override fun mediaTitle(): String? = item.title
        override fun mediaDuration(): Long? = null
        override fun mediaUrl(): String? = (item.playbackInfo().contentLocator() as? PlaybackContentLocator.Url)?.url()?.toString()
        override fun mediaFormat(): String? = null
        override fun isLive(): Boolean = item.type() == banner.LIVE
    }
}
