/*
 * Adapts the source event flow into a flow of TimelineInfo; each collect call collects the source
 * anew, passing every event through a TimelineOnceCollector.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.TimelineInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TimelineOnceFlow(private val source: Flow<PlaybackSessionEvent>) : Flow<TimelineInfo> {
    override suspend fun collect(collector: FlowCollector<TimelineInfo>) {
        source.collect(TimelineOnceCollector(collector))
    }
}
