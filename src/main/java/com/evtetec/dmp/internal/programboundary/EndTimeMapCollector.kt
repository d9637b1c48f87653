/*
 * Replaces every numeric upstream value with the same fixed airing update, so downstream learns
 * only that a value arrived.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.FlowCollector

internal class EndTimeMapCollector<in T>(
    private val downstream: FlowCollector<AiringUpdate>,
    private val airingUpdate: AiringUpdate,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Number).toLong()
        // The number itself is never forwarded.
        downstream.emit(airingUpdate)
    }
}
