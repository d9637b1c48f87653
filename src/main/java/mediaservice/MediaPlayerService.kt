package mediaservice

import app.player.api.VideoPlayer

/**
 * Holds the one player a loader plays on: the player [attach]ed last is the [currentPlayer] until
 * [release] frees it.
 */
class MediaPlayerService {
    private var player: VideoPlayer? = null

    fun currentPlayer(): VideoPlayer? = player

    fun attach(player: VideoPlayer) {
        this.player = player
    }

    fun release() {
        player?.release()
        player = null
    }
}
