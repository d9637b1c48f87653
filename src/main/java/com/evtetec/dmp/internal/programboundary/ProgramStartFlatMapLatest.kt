package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.take

// Emits the airing update once, as soon as the playhead reaches its scheduled start.
private suspend fun LiveEventAiringUpdateChecker.programStartFlatMapLatest(
  collector: FlowCollector<Any?>,
  airingUpdate: AiringUpdate,
) {
  // take(1) follows the filter, so collection ends at the first playhead value at or past the
  // start.
  collector.emitAll(
    ProgramStartMapFlow(
      source = ProgramStartFilterFlow(
        source = playheadDateTimeFlow(),
        airingUpdate = airingUpdate,
      ).take(1),
      airingUpdate = airingUpdate,
    ),
  )
}
