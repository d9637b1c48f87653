package app.player.api

import app.player.config.StreamType
import controls.ControlConfig

/** What a player plays: which controls it gets and whether it is live. */
data class PlayerInfo(
    val controlConfiguration: ControlConfig = ControlConfig.ALL,
    val streamType: StreamType = StreamType.ON_DEMAND,
)
