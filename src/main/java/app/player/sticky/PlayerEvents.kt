package app.player.sticky

import app.player.api.VideoPlayer
import com.evtetec.media.common.error.MediaException
import playback.PlaybackTrigger

/** The events that a player feature's components send to each other through their host. */
sealed class PlayerEvents : StickyTag {
    /** The player now draws on the bound surface. */
    data class SurfaceAttached(val player: VideoPlayer) : PlayerEvents()

    /** The player has no surface to draw on. */
    object SurfaceDetached : PlayerEvents()

    /**
     * The content to load: its title, id, description and metadata, what started it, whether it
     * should play once loaded (null keeps what was set for it before), where in the app it plays and
     * the playlist it was chosen from, if any.
     */
    data class ContentInfo(
        val title: String,
        val contentId: String,
        val description: String,
        val metadata: Map<String, Any>,
        val trigger: PlaybackTrigger,
        val shouldPlay: Boolean?,
        val location: String?,
        val playlistId: String? = null,
    ) : PlayerEvents()

    /** Where the player's surface lies on the screen. */
    data class ViewBounds(val left: Int, val top: Int, val right: Int, val bottom: Int) : PlayerEvents()

    /** The player or one of the feature's parts failed with [error]. */
    data class ErrorOccurred(val error: MediaException) : PlayerEvents()

    /** The player's sticky state changes for [reason] (the screen's lifecycle, its view cleared ...). */
    data class StickyEvent(val reason: StickyReason) : PlayerEvents()

    /** Clear what the player shows before the next item loads. */
    object Reset : PlayerEvents()

    /** The playlist moved to the video [mediaId]. */
    data class ItemSelected(val mediaId: String?) : PlayerEvents()

    /** The video reached its end card. */
    object EndCardReached : PlayerEvents()

    /** Playback stands at [position] (ms). */
    data class PositionChanged(val position: Long) : PlayerEvents()

    /** The viewer scrubbed to [position] of [duration] (ms). */
    data class Seeked(val position: Long, val duration: Long) : PlayerEvents()

    /** The playing item's title is now [title]. */
    data class TitleChanged(val title: String?) : PlayerEvents()

    /** The player's volume is now [volume] (0..1). */
    data class VolumeChanged(val volume: Float) : PlayerEvents()

    /** The player may be made again (after a release), for the content last asked for. */
    object Initialize : PlayerEvents()

    /** Let the player go for [value] (the screen's lifecycle, its view cleared ...). */
    data class Release(val value: StickyReason) : PlayerEvents()

    /** Whether the player pauses when the feature lets it go. */
    data class PauseOnLeaveChanged(val value: Boolean) : PlayerEvents()

    /** Stop playback; [value] true keeps the player for whoever shares it. */
    data class Stop(val value: Boolean) : PlayerEvents()

    /** Keep where playback stands, let the player go and load afresh from there next time. */
    object SavePosition : PlayerEvents()

    /** Load the content again; [value] is whether it plays once loaded. */
    data class Reload(val value: Boolean) : PlayerEvents()

    /** Mute the player. */
    object Mute : PlayerEvents()

    /** Turn the sound on ([value] true) or off. */
    data class SoundToggle(val value: Boolean) : PlayerEvents()

    /** The player's view went away (or playback ended). */
    object ViewCleared : PlayerEvents()

    /** The content the feature shows is now [value]. */
    data class ContentIdSet(val value: String?) : PlayerEvents()

    /** The player's view came back. */
    object ViewAttached : PlayerEvents()

    /** The player moved on to the content [value] by itself (e.g. a live stream's next show). */
    data class ContentChanged(val value: String) : PlayerEvents()
}
