package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class PlayheadDateTimeMapCollector(
    private val downstream: FlowCollector<Long>,
) : FlowCollector<AiringUpdate> {
    /** Each airing update is passed on as its scheduled start, in epoch millis. */
    override suspend fun emit(value: AiringUpdate) {
        downstream.emit(value.scheduleStart.millis)
    }
}
