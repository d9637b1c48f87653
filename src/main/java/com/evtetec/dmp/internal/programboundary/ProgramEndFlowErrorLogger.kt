package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.internal.eventedge.AiringUpdate
import kotlinx.coroutines.flow.FlowCollector
import tg0.b_2
import tg0.c_2
import tg0.e
import ug0.a_2

internal suspend fun logProgramEndFlowError(
    collector: FlowCollector<AiringUpdate>,
    error: Throwable?,
) {
    val level = b_2.ERROR
    val registry = c_2.a
    if (registry.d()) {
        // The log tag is derived from the collector.
        val tag = a_2.a(collector)
        // Only loggers accepting ERROR for this tag get the message; with none, no message is
        // built.
        val loggers = registry.a().filter { it.b(level, tag) }
        if (loggers.isNotEmpty()) {
            c_2.a.b()
            // A null error logs only the prefix.
            val message = "Error in flow " + (error?.let { e.a(it) } ?: "")
            loggers.forEach { it.a(level, tag, message) }
        }
    }
}
