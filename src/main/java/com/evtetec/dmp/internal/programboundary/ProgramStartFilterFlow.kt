/*
 * Wraps upstreams in two filters: values at or after an airing update's scheduled start, and
 * airing updates in the Playing state.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ProgramStartFilterFlow(
  private val source: Flow<Any?>,
  private val airingUpdate: AiringUpdate,
) : Flow<Any?> {

  override suspend fun collect(collector: FlowCollector<Any?>) {
    // Each collect wraps the caller in a new start filter tied to this airing update.
    source.collect(
      collector = ProgramStartFilterCollector(
        downstream = collector,
        airingUpdate = airingUpdate,
      ),
    )
  }
}

internal class ProgramPlayingFilterFlow(
    private val upstream: Flow<AiringUpdate>,
) : Flow<AiringUpdate> {
    override suspend fun collect(collector: FlowCollector<AiringUpdate>) {
        return upstream.collect(ProgramPlayingFilterCollector(downstream = collector))
    }
}
