package component

import viewstate.PlayerViewState

/**
 * Stores [value] as the state of the player feature kept under [key] in the view state's
 * parameters; a null value removes the feature's state.
 */
data class FeatureStateModifier(val key: String, val value: Any?) : StateModifier {
    override fun modify(current: PlayerViewState): PlayerViewState =
        current.copy(parameters = if (value != null) current.parameters + (key to value) else current.parameters - key)
}
