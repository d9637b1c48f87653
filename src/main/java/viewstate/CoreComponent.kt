package viewstate

import component.StateModifier

/**
 * A player feature's own part of the view state: sets [value] under the feature's key [id] (for
 * example "base.playlistControl") when the feature attaches to its host.
 */
data class CoreComponent(val id: String, val value: Any) : StateModifier {
    override fun modify(current: PlayerViewState): PlayerViewState =
        current.copy(parameters = current.parameters + (id to value))
}
