package tb

import ak.MediaPlayerContext
import app.content.DefaultFeatureContext
import app.playback.CourierRepository
import app.player.sticky.PlayerEvents
import app.player.sticky.StickyNamed
import app.player.sticky.StickyTag
import component.BaseComponent
import ak.ContentChangeReason
import ak.FocusState
import app.playback.listener.PlaybackListener
import app.playback.listener.SessionListener
import app.player.sticky.StickyReason
import context.PlayerContext
import playback.PlaybackTrigger

/**
 * The player screen's interaction context: the content it loads becomes the label of
 * [metadataProvider]'s snapshot (which every player event carries), and the user's named player
 * actions are sent through [interactionTracker]'s current courier.
 */
class AttributesTracker(
    private val interactionTracker: CourierRepository,
    private val featureContextBuilder: DefaultFeatureContext.Builder,
    private val metadataProvider: MediaPlayerContext,
    private val editableWatchHistory: Boolean,
) : BaseComponent(), PlayerContext, PlaybackListener, SessionListener {

    override fun handleEvent(event: StickyTag) {
        when (event) {
            is PlayerEvents.ContentInfo ->
                metadataProvider.snapshot = metadataProvider.snapshot.copy(label = event.title)
            is StickyNamed -> interactionTracker.getCurrentCourier()?.send(event)
            else -> Unit
        }
    }

    private fun track(change: (MediaPlayerContext.Snapshot) -> MediaPlayerContext.Snapshot) {
        metadataProvider.snapshot = change(metadataProvider.snapshot)
    }

    override fun reset() = track { it.copy(trigger = null, live = false) }

    override fun setTrigger(trigger: PlaybackTrigger) = track { it.copy(trigger = trigger) }

    override fun onStateChanged(playbackTrigger: PlaybackTrigger) = setTrigger(playbackTrigger)

    override fun setLocation(location: String) = track { it.copy(location = location) }

    override fun setLive(live: Boolean) = track { it.copy(live = live) }

    override fun onUserAction() = track { it.copy(changeReason = ContentChangeReason.MANUAL) }

    override fun onContentChanged() = track { it.copy(changeReason = ContentChangeReason.LIVE_SHOW_BOUNDARY) }

    /** The player is made: it is the one in the user's focus. */
    override fun onReady() = track { it.copy(focus = FocusState.IN_FOCUS) }

    /** The player was let go (for [stickyReason]): it is no longer in focus. */
    override fun onEvent(stickyReason: StickyReason) = track { it.copy(focus = null) }

    // The snapshot tells what is shown, not whether it plays: the playing state reaches the
    // couriers through the player's own session reporter.
    override fun onStart() = Unit

    override fun onPause() = Unit

    override fun onStop() = Unit

    override fun onError(str: String) = Unit

    override fun setMuted(z: Boolean) = Unit
}
