package player

import display.FocusState2
import playback.PipModeType

/**
 * The state of the player when an event was sent, added to the courier's context chain: its
 * picture-in-picture mode, where playback was started from, how it was requested, whether it
 * plays in the sticky player, which player [feature] ("DMP" ...) plays it, the screen's
 * [orientation], whether the content is in [focus] or a feed card, and whether it is [live].
 */
data class ContentSnapshot(
    val pipMode: PipModeType?,
    val origin: String?,
    val playbackRequest: PlaybackRequest?,
    val stickyPlayer: Boolean?,
    val feature: String?,
    val orientation: String = "portrait",
    val focus: FocusState2 = FocusState2.CARD,
    val live: Boolean = false,
) {
    fun orientation(): String = orientation
    fun focus(): FocusState2 = focus
    fun triggerType(): PipModeType = pipMode ?: PipModeType.NO_PIP
    fun isSticky(): Boolean = stickyPlayer == true
    fun isLive(): Boolean = live

    /** How playback was asked for; [type] is its kind ("autoplay", "user" ...). */
    data class PlaybackRequest(val type: String?)
}
