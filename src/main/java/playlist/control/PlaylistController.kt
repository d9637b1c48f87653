/*
 * Turns player events into calls on a PlaylistNavigator and publishes neighbor ids into shared
 * view state. On attach it registers PlaylistViewState under "base.playlistControl", and each
 * neighbor change is then applied through a PlaylistStateModifier. Navigation events ask the
 * navigator to load the next or previous item. In the callback the controller sends ItemSelected,
 * writes the new neighbors and re-sends a stored ContentInfo with the new content id and trigger.
 */
package playlist.control

import app.player.state.PlaylistItemState
import app.player.state.PlaylistNavigator
import app.player.sticky.Advance
import app.player.sticky.EndcardContinue
import app.player.sticky.NavigationBar
import app.player.sticky.NeighborsChanged
import app.player.sticky.NextClicked
import app.player.sticky.PlayNext
import app.player.sticky.PlayPrevious
import app.player.sticky.PlayerEvents
import app.player.sticky.Refresh
import app.player.sticky.StickyTag
import app.playback2.Direction
import playback.PlaybackTrigger
import component.BaseComponent
import component.ComponentHost
import viewstate.CoreComponent

class PlaylistController(
    val initialState: PlaylistViewState = PlaylistViewState(),
    val playlistStateHolder: PlaylistNavigator = PlaylistNavigator(),
) : BaseComponent() {
    /**
     * The base handler runs before the playlist branches, so it sees every event first.
     */
    override fun handleEvent(event: StickyTag) {
        super.handleEvent(event)

        when (event) {
            is PlayerEvents.ContentInfo -> {
                // keep the content info of an item the playlist can switch to for the next navigation
                if (playlistStateHolder.getState().hasNext &&
                    playlistStateHolder.isPlayable(event.contentId, playlistStateHolder.getState().articlePlaylistId.orEmpty())
                ) {
                    // The stored event is read back by updateCurrentItem after the next
                    // navigation.
                    playlistStateHolder.setPendingAction(event)
                }
            }

            is NavigationBar -> {
                // Drops the old playlist when it still had items ahead, before the new link,
                // title, start id and current id are set.
                resetIfFinished()
                playlistStateHolder.setPlaylist(
                    event.link,
                    event.title,
                    event.startId,
                    event.currentId,
                )
            }

            is Refresh -> {
                // The callback receives the refreshed item state and broadcasts its neighbors as a
                // NeighborsChanged event instead of writing view state directly.
                playlistStateHolder.refreshNeighbors {
                    emitNavigationState(this, it)
                }
            }

            is PlayNext -> {
                // Neighbors are blanked going forward first, and the playlist is cleared only when
                // a next item existed.
                setNeighbors(null, null, Direction.FORWARD)
                if (playlistStateHolder.getState().hasNext) {
                    playlistStateHolder
                        .clearPlaylist()
                }
            }

            is PlayPrevious -> playlistStateHolder
                .loadPrevious {
                    navigateBackwardManual(this, it)
                }

            is NextClicked -> playlistStateHolder
                .loadNext {
                    navigateForwardManual(this, it)
                }

            is EndcardContinue -> playlistStateHolder
                .loadNext {
                    navigateForwardEndcard(this, it)
                }

            is Advance -> {
                // Reset is sent before the next item is requested, ahead of the ItemSelected sent
                // from the callback.
                dispatcher().send(PlayerEvents.Reset)
                playlistStateHolder
                    .loadNext {
                        navigateWithEvent(this, event, it)
                    }
            }

            is NeighborsChanged -> {
                // Writes whichever neighbors the event carries, including those broadcast by the
                // Refresh branch.
                setNeighbors(event.nextMediaId, event.previousMediaId, event.direction)
            }
        }
    }

    override fun attach(parent: ComponentHost) {
        super.attach(parent)
        // Seeds view state with initialState under the same id that PlaylistStateAccessors reads
        // and updates.
        parent.update(
            CoreComponent(
                id = "base.playlistControl",
                value = initialState,
            ),
        )
    }

    /**
     * Re-sends the ContentInfo kept by the ContentInfo branch with contentId and trigger replaced;
     * with nothing stored, nothing is sent.
     */
    private fun updateCurrentItem(
        uuid: String,
        playbackTrigger: PlaybackTrigger,
    ) {
        val info = playlistStateHolder.getPendingAction()
        if (info != null) {
            dispatcher().send(info.copy(contentId = uuid, trigger = playbackTrigger))
        }
    }

    /**
     * Reads navigator state after loading and returns early when there is no current video.
     * Example: current "c", next "b", previous anchor "a" writes neighbors (b, a, direction), then
     * re-sends the stored info with contentId "c".
     */
    private fun navigate(
        direction: Direction = Direction.FORWARD,
        playbackTrigger: PlaybackTrigger = PlaybackTrigger.ENDCARD_CONTINUOUS,
    ) {
        val state = playlistStateHolder.getState()
        val mediaId = state.currentVideoId ?: return
        setNeighbors(
            state.nextVideoId,
            state.previousAnchorId,
            direction,
        )
        updateCurrentItem(mediaId, playbackTrigger)
    }

    /**
     * Resets and clears the playlist when it has a next item but is not at its end.
     */
    private fun resetIfFinished() {
        if (playlistStateHolder.getState().hasNext && !playlistStateHolder.getState().isEndOfPlaylist) {
            playlistStateHolder.reset()
            playlistStateHolder.clearPlaylist()
        }
    }

    private fun setNeighbors(
        nextMediaId: String?,
        previousMediaId: String?,
        direction: Direction,
    ) {
        dispatcher().update(PlaylistStateModifier(nextMediaId, previousMediaId, direction))
    }

    companion object {
        /**
         * Unlike the three helpers below, the trigger comes from the Advance event instead of a
         * fixed value.
         */
        private fun navigateWithEvent(
            c: PlaylistController,
            tag: Advance,
            state: PlaylistItemState,
        ) {
            c.dispatcher().send(PlayerEvents.ItemSelected(state.currentVideoId))
            c.navigate(playbackTrigger = tag.trigger)
        }

        private fun navigateForwardEndcard(c: PlaylistController, it: PlaylistItemState) {
            c.dispatcher().send(PlayerEvents.ItemSelected(it.currentVideoId))
            c.navigate(playbackTrigger = PlaybackTrigger.ENDCARD_CONTINUOUS)
        }

        private fun navigateForwardManual(c: PlaylistController, it: PlaylistItemState) {
            c.dispatcher().send(PlayerEvents.ItemSelected(it.currentVideoId))
            c.navigate(playbackTrigger = PlaybackTrigger.MANUAL)
        }

        /**
         * The only helper passing BACKWARD, so view state records the reverse direction.
         */
        private fun navigateBackwardManual(c: PlaylistController, it: PlaylistItemState) {
            c.dispatcher().send(PlayerEvents.ItemSelected(it.currentVideoId))
            c.navigate(Direction.BACKWARD, PlaybackTrigger.MANUAL)
        }

        /**
         * ORs the base bit 1 into the navigator's MAX_HISTORY, so the result is MAX_HISTORY with
         * bit 0 forced on.
         */
        @JvmField
        val requiredFlags = BASE_FLAGS or PlaylistNavigator.MAX_HISTORY

        /**
         * Passes no direction, so NeighborsChanged's own default applies when the event is
         * handled.
         */
        private fun emitNavigationState(c: PlaylistController, it: PlaylistItemState) {
            c.dispatcher().send(
                NeighborsChanged(
                    nextMediaId = it.nextVideoId,
                    previousMediaId = it.previousAnchorId,
                ),
            )
        }
    }
}

/** Every player component's flag. */
private const val BASE_FLAGS = 1

/** The playlist has a video after the current one. */
private val PlaylistItemState.hasNext: Boolean get() = nextVideoId != null

/** The current video is the playlist's last. */
private val PlaylistItemState.isEndOfPlaylist: Boolean
    get() = currentVideoId != null && currentVideoId == playlistIds.lastOrNull()
