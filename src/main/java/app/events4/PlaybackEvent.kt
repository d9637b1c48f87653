package app.events4

import app.mvi.SystemEvent

/**
 * Posted on a screen's system-event bus when a key that controls playback is pressed: the volume
 * keys ([keyCode] is the Android key code). The video focus manager takes it as the cue to unmute
 * the focused player.
 */
data class PlaybackEvent(val keyCode: Int) : SystemEvent
