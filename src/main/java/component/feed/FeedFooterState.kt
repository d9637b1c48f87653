package component.feed

import app.source.ComponentSource

/**
 * What the foot of the feed offers: nothing, or newer content at [NewUpdatesAvailable.updates]
 * that a tap on the new-updates pill loads.
 */
sealed class FeedFooterState {
    data object None : FeedFooterState()

    data class NewUpdatesAvailable(val updates: ComponentSource) : FeedFooterState()
}
