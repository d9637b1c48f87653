/*
 * Turns a flow of airing updates into a flow of Long values by routing each collection through
 * PlayheadDateTimeMapCollector.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PlayheadDateTimeMapFlow(
    private val upstream: Flow<AiringUpdate>,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(PlayheadDateTimeMapCollector(downstream = collector))
    }
}
