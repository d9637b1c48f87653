package com.evtetec.dmp

/** The audio of a playback session: its [volume] (0 to 1) and whether it is [muted]. */
interface AudioControl {
    var volume: Float
    var muted: Boolean
}
