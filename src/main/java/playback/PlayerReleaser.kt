package playback

import app.player.api.VideoPlayer

/** Lets a player go when nothing holds it any longer: it stops and frees what it holds. */
object PlayerReleaser {
    fun release(player: VideoPlayer?) {
        player?.stop()
        player?.release()
    }
}
