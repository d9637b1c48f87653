/*
 * Yields only upstream airing updates in PostTune or Complete state.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramEndFilterFlow(
    private val upstream: Flow<AiringUpdate>,
) : Flow<AiringUpdate> {
    override suspend fun collect(collector: FlowCollector<AiringUpdate>) {
        // Each collect wraps the caller in a new filter collector.
        upstream.collect(ProgramEndFilterCollector(downstream = collector))
    }
}
