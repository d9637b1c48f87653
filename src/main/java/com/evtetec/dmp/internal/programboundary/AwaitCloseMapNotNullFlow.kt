/*
 * Converts time readings into seconds left before the next airing starts, and emits a count only
 * once it falls within the configured rights-check window, dropping earlier readings. A shared
 * flag ref lets the message block run for the first reading only.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringState
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class AwaitCloseMapNotNullFlow(
    private val source: Flow<Number>,
    private val nextAiring: AiringState,
    private val loggedOnce: Ref.BooleanRef,
    private val checker: ProgramBoundaryRightsChecker,
) : Flow<Long> {
    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect {
            val now = it.toLong()
            // Example: a start of 10,000,000 ms and a reading of 9,700,000 give 300 s;
            // inWholeSeconds truncates toward zero.
            val duration = (nextAiring.scheduleStart.millis - now).toDuration(DurationUnit.MILLISECONDS)
            val durationSecs = duration.inWholeSeconds.also { secs ->
                if (!loggedOnce.element) {
                    loggedOnce.element = true
                    // Seconds until the window opens: with 300 s left and a 120 s window this is
                    // 180, which the text shows as 3 minutes.
                    val adjustedSeconds = secs - checker.config.rightsCheckTimeWindowSecs
                    val text = when {
                        adjustedSeconds < 60L -> "$adjustedSeconds seconds"
                        else -> "${adjustedSeconds.toDuration(DurationUnit.SECONDS).inWholeMinutes} minutes"
                    }
                    when {
                        adjustedSeconds > 0L -> {
                            checker.d("waiting ~ $text until we are close to the check rights time window (${checker.config.rightsCheckTimeWindowSecs}s), PDT:${now.toLocalTimeZone()}")
                        }
                        else -> {
                            checker.d("we are at the check rights time window (${checker.config.rightsCheckTimeWindowSecs}s)")
                        }
                    }
                }
            }
            val value = when {
                // The bound is inclusive and has no lower limit, so readings at or past the airing
                // start still emit zero or negative counts.
                durationSecs <= checker.config.rightsCheckTimeWindowSecs -> {
                    durationSecs
                }
                else -> {
                    null
                }
            }
            value
                ?.let { collector.emit(value) }
        }
    }
}
