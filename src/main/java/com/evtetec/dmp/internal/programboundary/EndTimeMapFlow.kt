/*
 * Emits the bound airing update once for each upstream millisecond value.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EndTimeMapFlow(
    private val upstream: Flow<Long?>,
    private val airingUpdate: AiringUpdate,
) : Flow<AiringUpdate> {
    override suspend fun collect(collector: FlowCollector<AiringUpdate>) {
        // Each collect wraps the caller's collector in a new map collector.
        upstream.collect(EndTimeMapCollector(downstream = collector, airingUpdate = airingUpdate))
    }
}
