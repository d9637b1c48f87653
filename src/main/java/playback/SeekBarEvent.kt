package playback

import app.player.sticky.StickyTag

/** What the user does with the seek bar, positions in ms. */
sealed class SeekBarEvent : StickyTag {
    /** The user touched the bar. */
    object TrackingStarted : SeekBarEvent()

    /** The user let go of the bar at [position]. */
    data class TrackingStopped(val position: Int) : SeekBarEvent()

    /** The user drags the bar over [position]. */
    data class ProgressChanged(val position: Int) : SeekBarEvent()
}
