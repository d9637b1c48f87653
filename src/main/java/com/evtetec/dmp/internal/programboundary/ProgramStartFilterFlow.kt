package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramStartFilterFlow(
    private val upstream: Flow<AiringUpdate>,
) : Flow<AiringUpdate> {
    /**
     * Each collect runs upstream again through a new filter, forwarding only Playing updates.
     */
    override suspend fun collect(collector: FlowCollector<AiringUpdate>) {
        return upstream.collect(ProgramStartFilterCollector(downstream = collector))
    }
}
