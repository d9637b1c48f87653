package app.player.state

import ak.FocusState
import app.player.sticky.PlayerEvents
import app.player.sticky.StickyReason
import app.player.sticky.StickyTag
import component.BaseComponent
import component.ComponentHost
import component.FeatureStateModifier

/**
 * Whether the player is in the user's focus ([KEY]): in focus once attached, out of it (no state)
 * when its sticky player is no longer visible.
 */
class DefaultFocusState : BaseComponent() {

    override fun attach(parent: ComponentHost) {
        super.attach(parent)
        parent.update(FeatureStateModifier(KEY, FocusState.IN_FOCUS))
    }

    override fun handleEvent(event: StickyTag) {
        if (event is PlayerEvents.StickyEvent && event.reason == StickyReason.STICKY_PLAYER_NOT_VISIBLE) {
            host().update(FeatureStateModifier(KEY, null))
        }
    }

    companion object {
        const val KEY = "base.focus"
    }
}
