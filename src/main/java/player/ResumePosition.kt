package player

import app.player.api.VideoPlayer
import app.player.state.PlaybackState2
import playback.currentPosition

/** Where playback of [player]'s content resumes (ms): where it stands, 0 once ended, -1 with no player. */
fun resumePosition(player: VideoPlayer?): Int = when {
    player == null -> -1
    player.state == PlaybackState2.ENDED -> 0
    else -> player.currentPosition()
}
