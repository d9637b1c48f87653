package player

import playback.PipModeType

/**
 * The state of the player when an event was sent, added to the courier's context chain: its
 * picture-in-picture mode, where playback was started from, how it was requested, whether it
 * plays in the sticky player and which player [feature] ("DMP" ...) plays it.
 */
data class ContentSnapshot(
    val pipMode: PipModeType?,
    val origin: String?,
    val playbackRequest: PlaybackRequest?,
    val stickyPlayer: Boolean?,
    val feature: String?,
) {
    /** How playback was asked for; [type] is its kind ("autoplay", "user" ...). */
    data class PlaybackRequest(val type: String?)
}
