/*
 * Turns each playback event into the checker's live-edge value for its timeline and forwards it
 * downstream; any value that is not a timeline progress event fails the cast with
 * ClassCastException.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.PlaybackSessionEvent
import kotlinx.coroutines.flow.FlowCollector

internal class LiveEdgePositionCollector(
    private val collector: FlowCollector<Long>,
    private val checker: ProgramBoundaryRightsChecker,
) : FlowCollector<Any> {
    override suspend fun emit(it: Any) {
        val timeline = (it as PlaybackSessionEvent.TimelineProgressEvent).timeline
        collector.emit(checker.getLiveEdge(timeline))
    }
}
