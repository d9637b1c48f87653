/*
 * Turns a flow of sticky tags into a Boolean flow by collecting the source through
 * BooleanPlaybackCollector, one Boolean per tag; each collect call collects the source again.
 */
package video.compose.binder

import app.player.sticky.StickyTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BooleanPlaybackFlow(private val source: Flow<StickyTag>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(BooleanPlaybackCollector(collector))
    }
}
