package component

import app.player.sticky.StickyTag

/**
 * The player feature that a [PlayerComponent] is attached to. A component reports what it sees
 * (surface attached, view bounds, errors ...) by [send]ing an event, which the host hands on to
 * all of its components.
 */
interface ComponentHost {
    fun send(event: StickyTag)
}
