/*
 * Tracks the position in a video playlist led by a featured video: the current id, its next and
 * previous neighbors, travel direction and readiness. setPlaylist fills the ids and sets isReady;
 * loadNext, loadPrevious, selectVideo and refreshNeighbors then move or recompute the current item
 * from list order. The featured video sits before the first entry, so stepping back from index 0
 * yields it. A separate stack of saved states is filled by pushHistory and popped by goBack.
 */
package app.player.state

import app.playback2.Direction
import app.player.sticky.PlayerEvents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class PlaylistNavigator {

    private val state = MutableStateFlow(PlaylistItemState())
    /**
     * Stack of saved states: pushHistory adds at the end and goBack pops from the end.
     */
    private val history = ArrayDeque<PlaylistItemState>()
    /**
     * Set by setPendingAction, read by getPendingAction, and cleared only by clearPlaylist.
     */
    private var pendingAction: PlayerEvents.ContentInfo? = null

    fun reset() {
        // Only the goBack flag set by goBack is cleared; ids and position stay.
        state.update { it.copy(goBack = false) }
    }

    fun getPendingAction() = this.pendingAction

    fun getState(): PlaylistItemState {
        return this.state.value
    }

    fun hasFeaturedVideo(): Boolean {
        return this.state.value.nextVideoId != null
    }

    fun setPlaylist(
        playlistContent: List<String>,
        featuredVideoId: String,
        currentVideoId: String,
        articlePlaylistId: String?
    ) {
        state.update { current ->
            // Empty ids keep the values already held in the state.
            val videoId = currentVideoId.takeIf { it.isNotEmpty() } ?: current.currentVideoId
            val resolvedFeaturedVideoId = featuredVideoId.takeIf { it.isNotEmpty() } ?: current.featuredVideoId
            // Equal featured and current ids start at the featured video with the first entry
            // next; otherwise next is the entry after the current one, or null when it is absent
            // or last. In [a,b,c] with current b, next is c.
            val resolvedCurrentVideoId = if (featuredVideoId == currentVideoId) {
                playlistContent.firstOrNull()
            } else {
                playlistContent.indexOf(videoId).takeIf { it >= 0 }?.let { playlistContent.getOrNull(it + 1) }
            }
            current.copy(
                articlePlaylistId = articlePlaylistId,
                featuredVideoId = resolvedFeaturedVideoId,
                currentVideoId = videoId,
                nextVideoId = resolvedCurrentVideoId,
                isReady = true,
                autoPlay = false,
                playlistIds = playlistContent
            )
        }
    }

    fun isPlaylistEmpty(): Boolean {
        return this.state.value.playlistIds.isEmpty()
    }

    /**
     * True only after setPlaylist, for an id in the list or equal to the featured one, and with a
     * non-empty article playlist id, so the default argument always gives false.
     */
    fun isPlayable(videoId: String, articlePlaylistId: String = ""): Boolean {
        val current = this.state.value
        return current.isReady &&
                (current.playlistIds.contains(videoId) || current.featuredVideoId == videoId) &&
                articlePlaylistId.isNullOrEmpty().not()
    }

    fun loadNext(onLoad: (PlaylistItemState) -> Unit) {
        // No next id means no move. In [a,b,c] with current a and next b, the call leaves current
        // b, previous a, next c, then passes that state to onLoad.
        val anchor = state.value.nextVideoId ?: return
        val prevPrevious = state.value.currentVideoId
        val newNext = findNextVideoId(anchor)
        state.update { current ->
            current.copy(
                currentVideoId = anchor,
                previousAnchorId = prevPrevious,
                nextVideoId = newNext,
                direction = Direction.FORWARD
            )
        }
        onLoad(state.value)
    }

    fun loadPrevious(onLoad: (PlaylistItemState) -> Unit) {
        // No previous anchor means no move. From current b with previous a in [a,b,c], the result
        // is current a, previous the featured id, next b.
        val anchor = state.value.previousAnchorId ?: return
        val prevPrevious = state.value.currentVideoId
        val newPrevious = findPreviousVideoId(anchor)
        state.update { current ->
            current.copy(
                currentVideoId = anchor,
                previousAnchorId = newPrevious,
                nextVideoId = prevPrevious,
                direction = Direction.BACKWARD
            )
        }
        onLoad(state.value)
    }

    fun findNextVideoId(currentVideoId: String?): String? {
        // An id not found, null included, yields the first entry; the last entry yields null.
        val index = state.value.playlistIds.indexOfFirst { it == currentVideoId }
        return if (index < 0) {
            state.value.playlistIds.firstOrNull()
        } else {
            state.value.playlistIds.getOrNull(index + 1)
        }
    }

    fun isForward(): Boolean {
        return this.state.value.direction == Direction.FORWARD
    }

    fun goBack(onPop: (PlaylistItemState) -> Unit) {
        // An empty history does nothing; otherwise the popped state replaces the whole state,
        // marked goBack until reset.
        history.removeLastOrNull()?.let {
            state.value = it.copy(goBack = true)
            onPop(state.value)
        }
    }

    fun findPreviousVideoId(currentVideoId: String?): String? {
        val index = state.value.playlistIds.indexOfFirst { it == currentVideoId }
        // An id not found in the list has no previous, so stepping back stops at the featured
        // video.
        return if (index < 0) {
            null
        } else if (index == 0) {
            // The first playlist item steps back to the featured video.
            state.value.featuredVideoId
        } else {
            state.value.playlistIds.getOrNull(index - 1)
        }
    }

    fun pushHistory(state: PlaylistItemState = this.state.value) {
        this.history.addLast(state)
    }

    fun clearPlaylist() {
        // Clears the pending action and every position field, but leaves direction and history as
        // they are.
        this.pendingAction = null
        this.state.update { state ->
            state.copy(
                playlistIds = emptyList(),
                featuredVideoId = null,
                currentVideoId = null,
                nextVideoId = null,
                previousAnchorId = null,
                articlePlaylistId = null,
                isReady = false,
                autoPlay = false,
                goBack = false
            )
        }
    }

    /**
     * With a next id, FORWARD direction and no autoplay change this is true; a backward step or a
     * missing next id gives false.
     */
    fun shouldAutoAdvance(autoPlayChange: Boolean = false): Boolean {
        return hasFeaturedVideo() && isForward() && autoPlayChange.not()
    }

    fun setAutoPlay(value: Boolean) {
        this.state.update { state ->
            state.copy(
                autoPlay = value
            )
        }
    }

    fun setPendingAction(newAction: PlayerEvents.ContentInfo) {
        this.pendingAction = newAction
    }

    fun selectVideo(videoId: String?) {
        val list = state.value.playlistIds
        val featured = state.value.featuredVideoId
        // Ids that are neither in the list nor featured are ignored.
        if (list.indexOf(videoId) == -1 && videoId != featured) {
            return
        }

        // The featured id wins even if it is also listed. Otherwise neighbors are index minus and
        // plus one, so selecting a in [a,b,c] gives previous null, not the featured id, and next
        // b.
        val (newAnchor, newPrevious, newNext) = if (videoId == featured) {
            Triple(videoId, null, list.firstOrNull())
        } else {
            val index = list.indexOf(videoId)
            Triple(list.getOrNull(index), list.getOrNull(index - 1), list.getOrNull(index + 1))
        }

        state.update { it.copy(currentVideoId = newAnchor, nextVideoId = newNext, previousAnchorId = newPrevious) }
    }

    fun refreshNeighbors(onUpdate: (PlaylistItemState) -> Unit) {
        val list = state.value.playlistIds
        val featured = state.value.currentVideoId
        // An empty list or no current id skips both the update and the callback.
        if (list.isEmpty() || featured == null) return
        // If the current id is featured and not listed, next becomes the first entry and previous
        // becomes null.
        state.update { it.copy(nextVideoId = findNextVideoId(featured), previousAnchorId = findPreviousVideoId(featured)) }
        onUpdate(state.value)
    }

    companion object {
        /** The flag of a player component that keeps a playlist history (see [goBack]). */
        const val MAX_HISTORY = 1 shl 1
    }
}
