/*
 * Emits, for each timeline progress event, its timeline's zero-position program date time plus
 * playhead position as a Long.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.PlaybackSessionEvent
import kotlinx.coroutines.flow.FlowCollector

internal class PlayheadPositionCollector(
    private val collector: FlowCollector<Long>,
) : FlowCollector<PlaybackSessionEvent> {

    override suspend fun emit(value: PlaybackSessionEvent) {
        // Non-progress events fail this cast with ClassCastException; e.g. 1000 plus 250 emits
        // 1250.
        collector.emit(
            (value as PlaybackSessionEvent.TimelineProgressEvent).let { event: PlaybackSessionEvent.TimelineProgressEvent ->
                val pdtEpochMs = event.timeline.zeroPositionProgramDateTime + event.timeline.playheadPosition
                pdtEpochMs
            },
        )
    }
}
