/*
 * Decides whether another retry is allowed and counts the attempt. Fixed stops at maxRetryCount;
 * UntilProgramBoundary always allows attempts below minRetryCount, then also stops once the
 * playhead reaches the airing start.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.first

private suspend fun ProgramBoundaryRightsChecker.allowRetry(
    retryLimit: ProgramBoundaryRightsChecker.RetryLimit,
    attempt: Ref.IntRef,
    airing: AiringState,
): Boolean {
    val allowRetry = when (retryLimit) {
        ProgramBoundaryRightsChecker.RetryLimit.Fixed -> {
            attempt.element < config.maxRetryCount
        }
        ProgramBoundaryRightsChecker.RetryLimit.UntilProgramBoundary -> {
            when {
                attempt.element < config.minRetryCount -> true
                else -> {
                    // Suspends until the playhead flow emits; it is read only after the minimum
                    // retries are used up.
                    val currentPlayerPosition = playheadPosition.first()
                    when {
                        currentPlayerPosition >= airing.scheduleStart.millis -> {
                            false
                        }
                        attempt.element >= config.maxRetryCount -> {
                            false
                        }
                        else -> {
                            true
                        }
                    }
                }
            }
        }
    }
    // Incremented whether or not the retry is allowed, so each call uses up one attempt.
    attempt.element++
    return allowRetry
}
