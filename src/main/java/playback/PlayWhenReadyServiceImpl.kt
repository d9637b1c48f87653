package playback

import app.playback.PlayWhenReadyService
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps, for the life of the process, the play-when-ready choice made for each piece of content.
 * Content with no choice yet plays as soon as it is ready; a null content id is not remembered.
 */
class PlayWhenReadyServiceImpl : PlayWhenReadyService {

    private val playWhenReady = ConcurrentHashMap<String, Boolean>()

    override fun get(contentId: String?): Boolean =
        contentId?.let { playWhenReady[it] } ?: true

    override fun update(contentId: String?, enabled: Boolean) {
        if (contentId != null) {
            playWhenReady[contentId] = enabled
        }
    }
}
