/*
 * A single stateless modifier that drops the "base.errorControl" entry from the view state's
 * parameters and keeps the rest.
 */
package app.player.state

import component.StateModifier
import viewstate.PlayerViewState

data object PlayerErrorCleanStateModifier : StateModifier {

    override fun modify(current: PlayerViewState): PlayerViewState {
        return current.copy(parameters = current.parameters - "base.errorControl")
    }

}
