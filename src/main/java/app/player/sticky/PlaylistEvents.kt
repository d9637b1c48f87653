package app.player.sticky

import app.playback2.Direction
import playback.PlaybackTrigger

// The events a player's playlist control (playlist.control.PlaylistController) handles.

/**
 * A new playlist to play: [link] holds its video ids, [title] the featured video that comes before
 * them, [startId] the video playing now and [currentId] the id of the article playlist it belongs to.
 */
data class NavigationBar(
    val link: List<String>,
    val title: String,
    val startId: String,
    val currentId: String?,
) : StickyTag

/** Recompute the current video's neighbors in the playlist. */
object Refresh : StickyTag

/** Leave the playlist: play the next video on its own. */
object PlayNext : StickyTag

/** The viewer asked for the previous video. */
object PlayPrevious : StickyTag

/** The viewer asked for the next video. */
object NextClicked : StickyTag

/** The end card's countdown ran out: continue with the next video. */
object EndcardContinue : StickyTag

/** Move on to the next video, started by [trigger]. */
data class Advance(val trigger: PlaybackTrigger) : StickyTag

/** The current video's neighbors changed; [direction] is the way the playlist last moved. */
data class NeighborsChanged(
    val nextMediaId: String?,
    val previousMediaId: String?,
    val direction: Direction = Direction.FORWARD,
) : StickyTag

/** The video asked for is not in the playlist the player holds. */
object PlaylistUnavailable : StickyTag
