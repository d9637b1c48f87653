/*
 * Narrows a stream of sticky tags for FilteredPlaybackFlow: emit passes the two sticky states on
 * unchanged and drops every other tag without emitting anything, so the downstream collector may
 * receive nothing.
 */
package video.compose.binder

import app.player.sticky.StickyTag
import kotlinx.coroutines.flow.FlowCollector
import playback.StickyDisabled
import playback.StickyEnabled

class FilteredPlaybackCollector(private val collector: FlowCollector<StickyTag>) :
    FlowCollector<StickyTag> {
    override suspend fun emit(value: StickyTag) {
        // Only sticky enable/disable events are passed on
        if (value == StickyEnabled || value == StickyDisabled) {
            collector.emit(value)
        }
    }
}
