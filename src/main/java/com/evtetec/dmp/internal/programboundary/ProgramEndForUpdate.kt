package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.take

/**
 * take(1) cancels the playhead flow after the first match; if it ends first, nothing is emitted.
 */
internal suspend fun LiveEventAiringUpdateChecker.programEndForUpdate(
    collector: FlowCollector<AiringUpdate>,
    update: AiringUpdate,
) {
    // Emits the update once, when the playhead first reaches its scheduled end.
    collector.emitAll(
        EndTimeMapFlow(
            EndTimeFilterFlow(playheadDateTimeFlow(), update).take(1),
            update,
        ),
    )
}
