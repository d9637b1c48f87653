package viewstate

import component.StateModifier

/**
 * A player feature's own part of the view state: sets [value] under the feature's key [id] (for
 * example "base.playlistControl"); a null value removes the feature's state.
 */
data class CoreComponent(val id: String, val value: Any?) : StateModifier {
    override fun modify(current: PlayerViewState): PlayerViewState =
        current.copy(parameters = if (value != null) current.parameters + (id to value) else current.parameters - id)
}
