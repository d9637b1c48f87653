/*
 * Gives a sticky-tag flow that holds only StickyEnabled and StickyDisabled, by running each
 * collection of the source through FilteredPlaybackCollector.
 */
package video.compose.binder

import app.player.sticky.StickyTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilteredPlaybackFlow(private val source: Flow<StickyTag>) : Flow<StickyTag> {
    override suspend fun collect(collector: FlowCollector<StickyTag>) {
        source.collect(FilteredPlaybackCollector(collector))
    }
}
