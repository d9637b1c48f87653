/*
 * Runs a repeating heartbeat loop driven by TimerCommand values. START replaces any job held in
 * the shared Ref with a new coroutine in the given scope. While heartbeats are allowed, each pass
 * either emits a playhead sample and reports a periodic heartbeat, or writes the elapsed time into
 * the session state, and then waits one reporting interval. RESET cancels the loop and emits START
 * or IDLE on the manager's commandFlow, and STOP only cancels.
 */
package com.jalnovo.sdk.pqoe

import com.jalnovo.sdk.pqoe.models.HeartbeatSampleType
import com.jalnovo.sdk.pqoe.models.PlayheadData
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The running Job is held in a Ref passed in from outside, so any holder of that Ref sees the
 * current loop and can cancel it.
 */
internal class HeartbeatTimerCollector(
    private val timerJob: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val manager: PqoeSessionManager
) :
    FlowCollector<TimerCommand> {

    override suspend fun emit(value: TimerCommand) {
        when (value) {
            TimerCommand.START -> {
                // Cancelling before launching means this collector keeps at most one loop running
                // per Ref.
                timerJob.element?.cancel()
                timerJob.element = scope.launch {
                    // isHeartbeatAllowed is checked on every pass, so clearing it ends the loop
                    // after the current delay without cancelling the job.
                    while (isActive && manager.isHeartbeatAllowed.get()) {
                        if (manager.startTimePlayingHeartbeat > 0 && manager.sessionState.heartbeatPlaybackDuration > 0) {
                            val playbackMetrics = manager.playbackMetricsProvider.getPlaybackMetrics()
                            val currentTimestamp = manager.timestampProvider.now()
                            // The playhead sample and the heartbeat use the same playbackMetrics
                            // snapshot, so both report the same position.
                            manager._playheadDataFlow.emit(
                                PlayheadData(
                                    playbackMetrics.playbackContext.playheadPosition,
                                    currentTimestamp
                                )
                            )
                            manager.handleHeartbeatEvents(
                                networkType = manager.platformMetricsProvider.networkType(),
                                monotonicTimestamp = manager.timestampProvider.monotonicTimestamp(),
                                playbackMetrics = playbackMetrics,
                                availableCpuPercentage = manager.platformMetricsProvider.availableCpuPercentage(),
                                availableMemoryMb = manager.platformMetricsProvider.availableMemoryMb(),
                                heartbeatSampleType = HeartbeatSampleType.periodic,
                                isTimedHeartbeat = true,
                            )
                        } else {
                            val timeStamp = manager.timestampProvider.now()
                            // This is the current time minus startTimePlayingHeartbeat, narrowed
                            // with toInt before it is stored.
                            val totalPauseDuration = timeStamp - manager.startTimePlayingHeartbeat
                            manager.sessionState = manager.sessionState.copy(
                                heartbeatPlaybackDuration = totalPauseDuration.toInt()
                            )
                        }
                        // The interval is multiplied by 1000 to get milliseconds, so an interval
                        // of 10 gives a 10000 ms wait.
                        delay(manager.config.heartbeatReportingInterval * 1000L)
                    }
                }
            }

            TimerCommand.RESET -> {
                timerJob.element?.cancel()
                // A positive start time restarts the loop through commandFlow, and otherwise IDLE
                // is emitted, which the when statement ignores.
                if (manager.startTimePlayingHeartbeat > 0) {
                    manager.commandFlow.emit(TimerCommand.START)
                } else {
                    manager.commandFlow.emit(TimerCommand.IDLE)
                }
            }

            TimerCommand.STOP -> timerJob.element?.cancel()

            TimerCommand.IDLE -> {
                // Do nothing
            }

        }
    }
}
