package app.playback

/**
 * Remembers, per piece of content, whether the player starts playing as soon as it is ready.
 */
interface PlayWhenReadyService {
    fun get(contentId: String?): Boolean

    fun update(contentId: String?, enabled: Boolean)
}
