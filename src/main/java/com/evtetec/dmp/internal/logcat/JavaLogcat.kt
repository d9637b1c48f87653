package com.evtetec.dmp.internal.logcat

import logging.LogLevel
import logging.LogSink
import logtag.LogTag

/**
 * Java-callable entry point for warn-level logging.
 */
public object JavaLogcat {
    /**
     * Java-friendly version of [logcatW]. Note that the tag parameter cannot have a default.
     */
    @JvmStatic
    public fun logcatW(tag: String?, message: String?) {
        val level = LogLevel.WARN
        if (!LogSink.isEnabled()) return

        // A null tag derives the tag from JavaLogcat itself, not from the Java caller.
        val logTag = tag ?: LogTag.tagOf(this)
        // No sink accepts WARN for this tag, so skip prepare and message handling.
        val targetSinks = LogSink.sinks().filter { it.isLoggable(level, logTag) }.takeIf(List<LogSink>::isNotEmpty)
            ?: return

        LogSink.prepare()
        // A null message is logged as an empty string.
        val msg = message ?: ""

        targetSinks.forEach { sink ->
            sink.log(level, logTag, msg)
        }
    }
}
