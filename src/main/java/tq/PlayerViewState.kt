package tq

import viewstate.PlayerViewState

/** How a player screen starts: whether the player view is shown before playback starts, and whether it plays by itself. */
data class PlayerViewStateConfig(val displayShowPlayer: Boolean, val autoPlay: Boolean)

/** The view state a player screen starts with: the [config]'s flags kept under "base.showPlayer" and "base.autoPlay". */
fun PlayerViewState(config: PlayerViewStateConfig): PlayerViewState =
    PlayerViewState(parameters = mapOf("base.showPlayer" to config.displayShowPlayer, "base.autoPlay" to config.autoPlay))
