package com.evtetec.dmp.internal.logcat

import logcat.AndroidLogcatLogger
import logcat.LogPriority
import logcat.LogcatLogger
import logcat.asLog
import logcat.logcat

/**
 * Initializes logcat by setting the detail level in accordance with [logLevelString]. This function only performs an
 * effect if `warn`, `error`, `info`, `debug`, or `trace` string constants are passed in and logging is not yet enabled.
 */
public fun initializeLogcat(logLevelString: String?) {
    logLevelString?.toLogPriority()?.also { level ->
        if (LogcatLogger.isInstalled) return
        LogcatLogger.install(AndroidLogcatLogger(level))
    }
}

/**
 * Logs a debug-level message using [tag], or a tag derived from the receiver when [tag] is null. The message is
 * constructed lazily via [message] only when a sink accepts the level.
 */
public inline fun Any.logcatD(tag: String? = null, throwable: Throwable? = null, message: () -> Any?) {
    // The lambda may return null. The template below then renders it as "null", unlike logcatE and
    // logcatW, which use "". The formatted throwable is appended directly after the message with
    // no separator.
    logcat(LogPriority.DEBUG, tag) { "${message()}${throwable?.asLog() ?: ""}" }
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
    // Because this is inline, the receiver is the caller's object, so the derived tag reflects the
    // calling class. A null message becomes empty, so an error passed alone is logged as just its
    // formatted text.
    logcat(LogPriority.ERROR, tag) { (message() ?: "") + (error?.asLog() ?: "") }
}

/**
 * Logs an info-level message using [tag], or a tag derived from the receiver when [tag] is null. The message is
 * constructed lazily via [message] only when a sink accepts the level.
 */
public inline fun Any.logcatI(tag: String? = null, message: () -> String) {
    logcat(LogPriority.INFO, tag, message)
}

/**
 * Logs a verbose-level message using [tag], or a tag derived from the receiver when [tag] is null. The message is
 * constructed lazily via [message] only when a sink accepts the level.
 */
public inline fun Any.logcatV(tag: String? = null, message: () -> String) {
    logcat(LogPriority.VERBOSE, tag, message)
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
    logcat(LogPriority.WARN, tag) { (message() ?: "") + (throwable?.asLog() ?: "") }
}

@Suppress("ComplexMethod")
private fun String.toLogPriority(): LogPriority? {
    return when (this) {
        "info" -> {
            LogPriority.INFO
        }
        "warn" -> {
            LogPriority.WARN
        }
        "debug" -> {
            LogPriority.DEBUG
        }
        "error" -> {
            LogPriority.ERROR
        }
        "trace" -> {
            // Matching is case-sensitive, so "TRACE" or "Info" return null and initializeLogcat
            // does nothing.
            LogPriority.VERBOSE
        }
        else -> {
            null
        }
    }
}
