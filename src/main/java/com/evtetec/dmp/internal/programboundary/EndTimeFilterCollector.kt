/*
 * Forwards only values at or after the airing update's scheduled end in milliseconds, dropping
 * earlier ones.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class EndTimeFilterCollector<in T>(
    private val downstream: FlowCollector<T>,
    private val airingUpdate: AiringUpdate,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value equal to the end passes; 4999 against an end of 5000 drops.
        if ((value as Number).toLong() >= airingUpdate.scheduleEnd.millis) {
            downstream.emit(value)
        }
    }
}
