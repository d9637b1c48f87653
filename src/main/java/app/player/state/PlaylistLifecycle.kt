package app.player.state

import app.events4.EventPublisher
import app.player.sticky.PlayerEvents

/**
 * A playlist part of a player feature that can start over: it drops what it follows, takes
 * [initialLoadContent] as its content and follows [systemEventRelay] again.
 */
interface PlaylistLifecycle {
    fun reload(systemEventRelay: EventPublisher, initialLoadContent: PlayerEvents.ContentInfo)
}
