/*
 * Exposes an upstream of nullable millisecond values filtered against one airing update's
 * scheduled end.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EndTimeFilterFlow(
    private val upstream: Flow<Long?>,
    private val airingUpdate: AiringUpdate,
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        // Each collect wraps the caller's collector in a new filter collector.
        upstream.collect(EndTimeFilterCollector(downstream = collector, airingUpdate = airingUpdate))
    }
}
