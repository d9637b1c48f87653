/*
 * Immutable neighbor ids and direction; the defaults mean no neighbors and forward movement.
 */
package playlist.control

import app.playback2.Direction

data class PlaylistViewState(
    val nextMediaId: String? = null,
    val previousMediaId: String? = null,
    val direction: Direction = Direction.FORWARD,
)
