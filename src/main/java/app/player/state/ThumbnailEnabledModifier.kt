/*
 * Through the imported thumbnail update extension, returns a view state whose thumbnail show flag
 * is set to the held value.
 */
package app.player.state

import component.StateModifier
import thumbnail.update
import viewstate.PlayerViewState

data class ThumbnailEnabledModifier(val show: Boolean) : StateModifier {

    override fun modify(current: PlayerViewState): PlayerViewState {
        return current.update { it.copy(show = show) }
    }

}
