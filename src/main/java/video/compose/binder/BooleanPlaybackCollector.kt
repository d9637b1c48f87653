/*
 * Each sticky tag is turned into one Boolean and passed to the wrapped collector.
 */
package video.compose.binder

import app.player.sticky.StickyTag
import kotlinx.coroutines.flow.FlowCollector
import playback.StickyEnabled

class BooleanPlaybackCollector(private val collector: FlowCollector<Boolean>) :
    FlowCollector<StickyTag> {
    override suspend fun emit(value: StickyTag) {
        // The value is true only for StickyEnabled; StickyDisabled and every other tag give false.
        val isPlaying = value == StickyEnabled
        collector.emit(isPlaying)
    }
}
