package com.evtetec.dmp.sequential

import logcat.LogPriority
import logcat.asLog
import logcat.logcat

/** The player pool's log: each message goes to logcat under the given tag and priority. */
internal object DmpLogger {
    fun v(tag: String, message: String) = log(LogPriority.VERBOSE, tag, message)
    fun d(tag: String, message: String) = log(LogPriority.DEBUG, tag, message)
    fun i(tag: String, message: String) = log(LogPriority.INFO, tag, message)
    fun w(tag: String, message: String) = log(LogPriority.WARN, tag, message)
    fun e(tag: String, message: String, throwable: Throwable) = log(LogPriority.ERROR, tag, "$message\n${throwable.asLog()}")

    private fun log(priority: LogPriority, tag: String, message: String) {
        logcat(tag, priority) { message }
    }
}
