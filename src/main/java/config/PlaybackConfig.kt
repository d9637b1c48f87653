package config

import app.player.config.StreamType
import controls.ControlConfig

/** The player's playback settings: whether the stream is live and which controls it gets. */
data class PlaybackConfig(val streamType: StreamType, val controlConfig: ControlConfig)
