package media

/**
 * The playback session of one media item, as the player's plugins are handed it with its metadata:
 * the session's id and the item's id, title, length, URL, stream format and whether it is live.
 */
interface MediaSession {
    fun sessionId(): String
    fun mediaId(): String?
    fun mediaTitle(): String?
    fun mediaDuration(): Long?
    fun mediaUrl(): String?
    fun mediaFormat(): String?
    fun isLive(): Boolean
}
