/*
 * A StateModifier that overwrites the next id, previous id and direction in the playlist view
 * state, leaving other PlayerViewState entries alone. Value equality over all three fields makes
 * two modifiers with the same neighbors and direction equal.
 */
package playlist.control

import app.playback2.Direction
import component.StateModifier
import viewstate.PlayerViewState

class PlaylistStateModifier(
    val nextItem: String?,
    val previousItem: String?,
    val direction: Direction = Direction.FORWARD,
) : StateModifier {
    /**
     * Delegates to updatePlaylistState, which applies updateState to the entry under
     * "base.playlistControl".
     */
    override fun modify(
        current: PlayerViewState,
    ) = current.updatePlaylistState {
        updateState(it)
    }

    /**
     * All three fields are always overwritten, so a null id clears a neighbor: nextItem null and
     * previousItem "a" give nextMediaId null and previousMediaId "a".
     */
    private fun updateState(it: PlaylistViewState) =
        it.copy(
            nextMediaId = nextItem,
            previousMediaId = previousItem,
            direction = direction,
        )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaylistStateModifier) return false

        if (nextItem != other.nextItem) return false
        if (previousItem != other.previousItem) return false
        if (direction != other.direction) return false

        return true
    }

    override fun hashCode(): Int {
        // Null ids hash as 0, consistent with equals treating two nulls as equal.
        var result = nextItem?.hashCode() ?: 0
        result = 31 * result + (previousItem?.hashCode() ?: 0)
        result = 31 * result + direction.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlaylistStateModifier(nextItem=$nextItem, previousItem=$previousItem, direction=$direction)"
    }
}
