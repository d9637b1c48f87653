package tb

import ak.MediaPlayerContext
import app.content.DefaultFeatureContext
import app.playback.CourierRepository
import app.player.sticky.PlayerEvents
import app.player.sticky.StickyNamed
import app.player.sticky.StickyTag
import component.BaseComponent
import context.PlayerContext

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
) : BaseComponent(), PlayerContext {

    override fun handleEvent(event: StickyTag) {
        when (event) {
            is PlayerEvents.ContentInfo ->
                metadataProvider.snapshot = metadataProvider.snapshot.copy(label = event.title)
            is StickyNamed -> interactionTracker.getCurrentCourier()?.send(event)
            else -> Unit
        }
    }
}
