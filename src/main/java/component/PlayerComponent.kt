package component

import app.player.sticky.StickyTag

/**
 * One part of a player feature (view binding, transport controls, tracking ...). The host
 * [attach]es it before the first event, hands it every event with [onEvent], and [detach]es it
 * when the feature goes away; a detached component keeps no reference to the host or its views.
 */
interface PlayerComponent {
    fun attach(parent: ComponentHost)

    fun detach()

    fun onEvent(event: StickyTag)
}
