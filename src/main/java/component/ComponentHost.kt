package component

import app.player.sticky.StickyTag
import viewstate.PlayerViewState

/**
 * The player feature that a [PlayerComponent] is attached to. A component reports what it sees
 * (surface attached, view bounds, errors ...) by [send]ing an event, which the host hands on to
 * all of its components, and changes the feature's view state by handing the host a
 * [StateModifier] to [update] it with.
 */
interface ComponentHost {
    fun send(event: StickyTag)

    /** [send] under the name the lifecycle helpers call it by. */
    fun dispatch(event: StickyTag) = send(event)

    fun update(modifier: StateModifier)

    fun state(): PlayerViewState

    fun currentContentId(): String?
}
