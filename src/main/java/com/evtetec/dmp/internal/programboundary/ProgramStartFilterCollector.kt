package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.ProgramPlayState
import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramStartFilterCollector<in T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as AiringUpdate
        // Only Playing passes; the cast above throws for any non-AiringUpdate value.
        if (value.playState == ProgramPlayState.Playing) {
            downstream.emit(value)
        }
    }
}
