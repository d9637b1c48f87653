package zq

import app.player.sticky.PlayerEvents
import app.player.sticky.StickyTag
import component.BaseComponent
import component.FeatureStateModifier

/** The volume the player's volume control shows ([KEY], 0 muted to 1 full), taken from each player that starts drawing. */
class VolumeController : BaseComponent() {

    override fun handleEvent(event: StickyTag) {
        if (event is PlayerEvents.SurfaceAttached) {
            host().update(FeatureStateModifier(KEY, if (event.player.isMuted) 0f else 1f))
        }
    }

    companion object {
        const val KEY = "base.volume"
    }
}
