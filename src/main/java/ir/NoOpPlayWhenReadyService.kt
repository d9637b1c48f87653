package ir

import app.playback.PlayWhenReadyService

/** For players whose play-when-ready choice is not kept: every content plays when ready, and nothing is stored. */
class NoOpPlayWhenReadyService : PlayWhenReadyService {
    override fun get(contentId: String?): Boolean = true

    override fun update(contentId: String?, enabled: Boolean) = Unit
}
