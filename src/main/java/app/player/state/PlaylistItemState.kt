package app.player.state

import app.playback2.Direction

/**
 * Where the player stands in a playlist: its ids, the featured video that comes before them, the
 * current, next and previous ids, the way it last moved, and whether it is ready, autoplays and was
 * restored by going back.
 */
data class PlaylistItemState(
    val playlistIds: List<String> = emptyList(),
    val articlePlaylistId: String? = null,
    val featuredVideoId: String? = null,
    val currentVideoId: String? = null,
    val nextVideoId: String? = null,
    val previousAnchorId: String? = null,
    val direction: Direction? = null,
    val isReady: Boolean = false,
    val autoPlay: Boolean = false,
    val goBack: Boolean = false,
) {
    /** Restored by going back: the content shown before plays again. */
    fun isRepeating(): Boolean = goBack

    /** The playlist moved to a video that the player is to load. */
    fun isRequested(): Boolean = isReady && currentVideoId != null

    /** The video the playlist moved to, if any. */
    fun requestedVideoId(): String? = currentVideoId.takeIf { isReady }

    /** The playlist plays on by itself from one video to the next. */
    fun isContinuous(): Boolean = autoPlay
}
