/*
 * Returns a copy of the view state with its match-parent flag set to the held value.
 */
package app.player.state

import component.StateModifier
import viewstate.PlayerViewState

data class MatchParentModifier(val matchParent: Boolean) : StateModifier {

    override fun modify(current: PlayerViewState): PlayerViewState {
        return current.copy(matchParent = matchParent)
    }

}
