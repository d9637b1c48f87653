/*
 * Adapts the source event flow into a flow of Long values: each collect call collects the source
 * anew through a LiveEdgePositionCollector holding the downstream collector and checker.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.PlaybackSessionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LiveEdgePositionFlow(
    private val source: Flow<PlaybackSessionEvent>,
    private val checker: ProgramBoundaryRightsChecker,
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(LiveEdgePositionCollector(collector, checker))
    }
}
