package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.FlowCollector
import logcat.LogPriority
import logcat.asLog
import logcat.logcat

internal suspend fun logProgramEndFlowError(
    collector: FlowCollector<AiringUpdate>,
    error: Throwable?,
) {
    // The log tag is derived from the collector. A null error logs only the prefix.
    collector.logcat(LogPriority.ERROR) { "Error in flow " + (error?.asLog() ?: "") }
}
