package app.error

import app.player.feature.StateModifier
import app.player.view.PlayerViewState

data class ErrorStateModifier(val errorControlViewState: ErrorControlViewState?) : StateModifier {

    override fun modify(current: PlayerViewState): PlayerViewState {
        return current.copy(
            extras = if (errorControlViewState != null) {
                // Adding replaces any earlier entry under the same key.
                current.extras + ("base.errorControl" to errorControlViewState)
            } else {
                // A null state removes the error control instead of storing null.
                current.extras - "base.errorControl"
            }
        )
    }
}
