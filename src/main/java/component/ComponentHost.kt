package component

import app.player.sticky.StickyTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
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

    /** [send] under the name the player's own view model calls it by. */
    fun emit(event: StickyTag) = send(event)

    fun update(modifier: StateModifier)

    fun state(): PlayerViewState

    /**
     * The view state as it changes, for the card binders that follow it; a host that keeps no
     * stream of its own reports no change (its current state is [state]()).
     */
    val state: Flow<PlayerViewState> get() = emptyFlow()

    fun currentContentId(): String?

    /** The events the feature is sent from now on (e.g. the sticky player's close); none by default. */
    val events: Flow<StickyTag> get() = emptyFlow()
}
