/*
 * Returns a copy of the player view state with its control configuration replaced by the held one,
 * keeping every other field.
 */
package app.player.state

import component.StateModifier
import controls.ControlConfig
import viewstate.PlayerViewState

data class ControlConfigurationStateModifier(val controlConfiguration: ControlConfig): StateModifier {
    override fun modify(current: PlayerViewState): PlayerViewState {
        return current.copy(controlConfiguration = controlConfiguration)
    }
}
