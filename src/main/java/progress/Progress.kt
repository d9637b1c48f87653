package progress

import app.player.sticky.StickyTag

/** How far playback has come: [velocity] is the playback rate, [duration] the item's length (ms). */
data class Progress(val velocity: Float, val duration: Long) : StickyTag
