package playback

import app.player.state.PlaybackState2
import viewstate.PlayerViewState

/** Reads where playback stands from the player view's state. */
object PlaybackStateMapper {
    fun map(playerViewState: PlayerViewState): State = State(playerViewState.status)

    class State(val status: PlaybackState2) {
        val isEnded: Boolean get() = status == PlaybackState2.ENDED
    }
}
