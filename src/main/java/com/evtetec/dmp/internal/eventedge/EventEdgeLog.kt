/*
 * Logcat helpers for debug and error messages; the error form appends the throwable's stack trace
 * to the built message after a newline.
 */
package com.evtetec.dmp.internal.eventedge

import logcat.LogPriority
import logcat.asLog
import logcat.logcat

internal fun Any.logDebug(message: String) {
    logcat(LogPriority.DEBUG) { message }
}

internal inline fun Any.logDebug(message: () -> String) {
    logcat(LogPriority.DEBUG, message = message)
}

internal inline fun Any.logError(throwable: Throwable, message: () -> String) {
    logcat(LogPriority.ERROR) { message() + "\n" + throwable.asLog() }
}
