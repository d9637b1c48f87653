package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringState

/** Waits until the boundary between the current and next airing is reached, then handles the crossing. */
internal suspend fun channelUpdateCrossings(
    checker: ProgramBoundaryRightsChecker,
    currentAiring: AiringState,
    nextAiring: AiringState,
    liveAiring: AiringState,
) {
    // Suspends until the boundary is reached; if cancelled here, the crossing handler never runs.
    checker.awaitCrossProgramBoundary(currentAiring, nextAiring)
    checker.onCrossProgramBoundary(currentAiring, nextAiring, liveAiring)
}
