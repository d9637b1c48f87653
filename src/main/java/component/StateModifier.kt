package component

import viewstate.PlayerViewState

/**
 * One change to the player's view state: the player feature host hands the current state to
 * [modify] and keeps the state it returns.
 */
interface StateModifier {
    fun modify(current: PlayerViewState): PlayerViewState
}
