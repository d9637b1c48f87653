/*
 * Forwards the timeline of every incoming timeline progress event downstream; any other event type
 * fails the cast with ClassCastException.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.TimelineInfo
import kotlinx.coroutines.flow.FlowCollector

internal class TimelineOnceCollector(private val collector: FlowCollector<TimelineInfo>) :
    FlowCollector<PlaybackSessionEvent> {
    override suspend fun emit(value: PlaybackSessionEvent) {
        collector.emit((value as PlaybackSessionEvent.TimelineProgressEvent).timeline)
    }
}
