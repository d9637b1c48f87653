package component

import viewstate.PlayerViewState

/** Where playback stands after a seek, in ms: kept in the view state under [KEY]. */
data class PlaybackPosition(val position: Int) : StateModifier {
    override fun modify(current: PlayerViewState): PlayerViewState =
        current.copy(parameters = current.parameters + (KEY to position))

    companion object {
        const val KEY = "base.position"
    }
}
