package vq

import app.player.sticky.StickyNamed
import app.player.sticky.StickyTag
import component.BaseComponent
import context.PlayerContext

/**
 * Hands the user's named player actions (step seeks, taps on controls ...) to the player's
 * interaction context, which records them.
 */
class InteractionMetrics(private val interactionTracker: PlayerContext) : BaseComponent() {

    override fun handleEvent(event: StickyTag) {
        if (event is StickyNamed) {
            interactionTracker.onEvent(event)
        }
    }
}
