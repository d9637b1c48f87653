/*
 * Adds the error control state to the player view state's parameters under the key
 * base.errorControl, or removes that key when the state is null.
 */
package app.error

import component.StateModifier
import viewstate.PlayerViewState

data class ErrorStateModifier(val errorControlViewState: ErrorControlViewState?) : StateModifier {

    override fun modify(current: PlayerViewState): PlayerViewState {
        return current.copy(
            parameters = if (errorControlViewState != null) {
                current.parameters + ("base.errorControl" to errorControlViewState)
            } else {
                current.parameters - "base.errorControl"
            }
        )
    }
}
