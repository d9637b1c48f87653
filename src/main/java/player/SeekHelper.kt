package player

import app.player.api.VideoPlayer
import playback.currentPosition

/** Skips a player forward or back by a number of seconds, within the media. */
object SeekHelper {
    fun skipForward(player: VideoPlayer, seconds: Int) {
        val target = player.currentPosition() + seconds * 1000
        player.seekTo(if (player.duration > 0) target.coerceAtMost(player.duration) else target)
    }

    fun skipBackward(player: VideoPlayer, seconds: Int) {
        player.seekTo((player.currentPosition() - seconds * 1000).coerceAtLeast(0))
    }
}
