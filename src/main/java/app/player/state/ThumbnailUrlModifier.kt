/*
 * Through the imported thumbnail update extension, returns a view state whose thumbnail URL is set
 * to the held value, null included.
 */
package app.player.state

import component.StateModifier
import thumbnail.update
import viewstate.PlayerViewState

data class ThumbnailUrlModifier(val thumbnailUrl: String?) : StateModifier {

    override fun modify(current: PlayerViewState): PlayerViewState {
        return current.update { it.copy(thumbnailUrl = thumbnailUrl) }
    }

}
