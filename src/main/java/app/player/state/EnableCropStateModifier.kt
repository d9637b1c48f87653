/*
 * Returns a copy of the view state whose crop flag is set to the held value.
 */
package app.player.state

import component.StateModifier
import viewstate.PlayerViewState

data class EnableCropStateModifier(val enableCrop: Boolean) : StateModifier {

    override fun modify(current: PlayerViewState): PlayerViewState {
        return current.copy(enableCrop = enableCrop)
    }

}
