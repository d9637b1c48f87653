package com.evtetec.dmp.internal.logcat

import logging.LevelFilterSink
import logging.LogLevel
import logging.LogSink
import logging.ThrowableFormatter
import logtag.LogTag

/**
 * Initializes logcat by setting the detail level in accordance with [logLevelString]. This function only performs an
 * effect if `warn`, `error`, `info`, `debug`, or `trace` string constants are passed in and logging is not yet enabled.
 */
public fun initializeLogcat(logLevelString: String?) {
    logLevelString?.toLogPriority()?.also { level ->
        if (LogSink.isEnabled()) return
        LogSink.enable()
        LogSink.sinks().add(LevelFilterSink(level))
    }
}

/**
 * Logs a debug-level message using [tag], or a tag derived from the receiver when [tag] is null. The message is
 * constructed lazily via [message] only when a sink accepts the level.
 */
public inline fun Any.logcatD(tag: String? = null, throwable: Throwable? = null, message: () -> Any?) {
    val level = LogLevel.DEBUG
    if (!LogSink.isEnabled()) return

    val logTag = tag ?: LogTag.tagOf(this)
    // Filtering comes before prepare and before the message lambda runs, so a rejected level costs
    // no message building.
    val targetSinks = LogSink.sinks().filter { it.isLoggable(level, logTag) }.takeIf(List<LogSink>::isNotEmpty)
        ?: return

    LogSink.prepare()
    // The lambda may return null. The template below then renders it as "null", unlike logcatE and
    // logcatW, which use "".
    val msg = message()
    // The formatted throwable is appended directly after the message with no separator.
    val formattedThrowable = throwable?.let { ThrowableFormatter.format(throwable) } ?: ""
    val outputMessage = "$msg$formattedThrowable"

    targetSinks.forEach { sink ->
        sink.log(level, logTag, outputMessage)
    }
}

/**
 * Logs an error-level message using [tag], or a tag derived from the receiver when [tag] is null. The message is
 * constructed lazily via [message] only when a sink accepts the level; a formatted [error] is appended when present.
 */
public inline fun Any.logcatE(
    tag: String? = null,
    error: Throwable? = null,
    message: () -> String? = {
        null
    },
) {
    val level = LogLevel.ERROR
    if (!LogSink.isEnabled()) return

    // Because this is inline, the receiver is the caller's object, so the derived tag reflects the
    // calling class.
    val logTag = tag ?: LogTag.tagOf(this)
    val targetSinks = LogSink.sinks().filter { it.isLoggable(level, logTag) }.takeIf(List<LogSink>::isNotEmpty)
        ?: return

    LogSink.prepare()
    // A null message becomes empty, so an error passed alone is logged as just its formatted text.
    val msg = message() ?: ""
    val formattedError = error?.let { ThrowableFormatter.format(error) } ?: ""
    val outputMessage = "$msg$formattedError"

    targetSinks.forEach { sink ->
        sink.log(level, logTag, outputMessage)
    }
}

/**
 * Logs an info-level message using [tag], or a tag derived from the receiver when [tag] is null. The message is
 * constructed lazily via [message] only when a sink accepts the level.
 */
public inline fun Any.logcatI(tag: String? = null, message: () -> String) {
    val level = LogLevel.INFO
    if (!LogSink.isEnabled()) return

    val logTag = tag ?: LogTag.tagOf(this)
    val targetSinks = LogSink.sinks().filter { it.isLoggable(level, logTag) }.takeIf(List<LogSink>::isNotEmpty)
        ?: return

    LogSink.prepare()
    val msg = message()

    targetSinks.forEach { sink ->
        sink.log(level, logTag, msg)
    }
}

/**
 * Logs a verbose-level message using [tag], or a tag derived from the receiver when [tag] is null. The message is
 * constructed lazily via [message] only when a sink accepts the level.
 */
public inline fun Any.logcatV(tag: String? = null, message: () -> String) {
    val level = LogLevel.VERBOSE
    if (!LogSink.isEnabled()) return

    val logTag = tag ?: LogTag.tagOf(this)
    val targetSinks = LogSink.sinks().filter { it.isLoggable(level, logTag) }.takeIf(List<LogSink>::isNotEmpty)
        ?: return

    LogSink.prepare()
    val msg = message()

    targetSinks.forEach { sink ->
        sink.log(level, logTag, msg)
    }
}

/**
 * Logs a warn-level message using [tag], or a tag derived from the receiver when [tag] is null. The message is
 * constructed lazily via [message] only when a sink accepts the level; a formatted [throwable] is appended when
 * present.
 */
public inline fun Any.logcatW(
    tag: String? = null,
    throwable: Throwable? = null,
    message: () -> String? = {
        null
    },
) {
    val level = LogLevel.WARN
    if (!LogSink.isEnabled()) return

    val logTag = tag ?: LogTag.tagOf(this)
    val targetSinks = LogSink.sinks().filter { it.isLoggable(level, logTag) }.takeIf(List<LogSink>::isNotEmpty)
        ?: return

    LogSink.prepare()
    val msg = message() ?: ""
    val formattedThrowable = throwable?.let { ThrowableFormatter.format(throwable) } ?: ""
    val outputMessage = "$msg$formattedThrowable"

    targetSinks.forEach { sink ->
        sink.log(level, logTag, outputMessage)
    }
}

@Suppress("ComplexMethod")
private fun String.toLogPriority(): LogLevel? {
    return when (this) {
        "info" -> {
            LogLevel.INFO
        }
        "warn" -> {
            LogLevel.WARN
        }
        "debug" -> {
            LogLevel.DEBUG
        }
        "error" -> {
            LogLevel.ERROR
        }
        "trace" -> {
            // Matching is case-sensitive, so "TRACE" or "Info" return null and initializeLogcat
            // does nothing.
            LogLevel.VERBOSE
        }
        else -> {
            null
        }
    }
}
