package app.player4

import app.player.api.VideoPlayer

/** Told when a player is handed to a screen, so that the screen's parts can take it over. */
interface PlayerCallback {
    fun attachToPlayer(mediaPlayer: VideoPlayer)
}
