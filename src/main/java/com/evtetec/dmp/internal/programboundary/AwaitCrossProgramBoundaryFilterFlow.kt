/*
 * Passes through, unchanged and in order, only readings at or after the next airing's scheduled
 * start in milliseconds; earlier readings are dropped, so collectors see nothing until the
 * boundary is reached.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class AwaitCrossProgramBoundaryFilterFlow(
    private val source: Flow<Number>,
    private val nextAiring: AiringState,
) : Flow<Number> {
    override suspend fun collect(collector: FlowCollector<Number>) {
        source.collect { value ->
            when {
                value.toLong() >= nextAiring.scheduleStart.millis -> {
                    collector.emit(value)
                }
            }
        }
    }
}
