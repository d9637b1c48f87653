/*
 * Forwards only airing updates whose play state is PostTune or Complete, dropping every other
 * state.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.ProgramPlayState
import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramEndFilterCollector<in T>(
    private val downstream: FlowCollector<T>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Smart-casts value; anything other than an AiringUpdate throws here.
        value as AiringUpdate
        if (value.playState == ProgramPlayState.PostTune || value.playState == ProgramPlayState.Complete) {
            downstream.emit(value)
        }
    }
}
