/*
 * Returns a copy of the view state whose playback status is replaced by the held status.
 */
package app.player.state

import component.StateModifier
import viewstate.PlayerViewState

data class PlaybackStatusStateModifier(val status: PlaybackState2) : StateModifier {

    override fun modify(current: PlayerViewState): PlayerViewState {
        return current.copy(status = status)
    }

}
