package component

import viewstate.PlayerViewState

/** The playing ad stands at [position] ms (-1 until its progress is known). */
data class AdPositionModifier(val position: Int) : StateModifier {
    override fun modify(current: PlayerViewState): PlayerViewState =
        current.copy(playback = current.playback.copy(adPosition = position))
}
