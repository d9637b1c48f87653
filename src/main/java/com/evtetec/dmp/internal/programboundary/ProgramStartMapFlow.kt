/*
 * Wraps a source flow so that each value it emits reaches the collector as the fixed airing update
 * instead.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramStartMapFlow(
  private val source: Flow<Any?>,
  private val airingUpdate: AiringUpdate,
) : Flow<AiringUpdate> {

  override suspend fun collect(collector: FlowCollector<AiringUpdate>) {
    // Each collect call collects source again, through a new mapping collector.
    source.collect(
      collector = ProgramStartMapCollector(
        downstream = collector,
        airingUpdate = airingUpdate,
      ),
    )
  }
}
