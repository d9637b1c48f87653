package com.evtetec.dmp.media3.ads

import logcat.LogPriority
import logcat.asLog
import logcat.logcat

/**
 * The ad-insertion log: every line goes to logcat under one tag, prefixed with the ad group and
 * ad index it concerns when they are given (a negative index means none).
 */
internal object AdsLogger {
    private const val TAG = "DMP-ADS"

    fun v(message: String, adGroupIndex: Int = -1, adIndexInAdGroup: Int = -1) =
        log(LogPriority.VERBOSE, message, adGroupIndex, adIndexInAdGroup)

    fun d(message: String, adGroupIndex: Int = -1, adIndexInAdGroup: Int = -1) =
        log(LogPriority.DEBUG, message, adGroupIndex, adIndexInAdGroup)

    fun i(message: String, adGroupIndex: Int = -1, adIndexInAdGroup: Int = -1) =
        log(LogPriority.INFO, message, adGroupIndex, adIndexInAdGroup)

    fun w(message: String, adGroupIndex: Int = -1, adIndexInAdGroup: Int = -1) =
        log(LogPriority.WARN, message, adGroupIndex, adIndexInAdGroup)

    fun e(message: String, adGroupIndex: Int = -1, adIndexInAdGroup: Int = -1) =
        log(LogPriority.ERROR, message, adGroupIndex, adIndexInAdGroup)

    /** An error with the throwable that caused it (its stack trace follows the message). */
    fun e(throwable: Throwable, message: String, adGroupIndex: Int = -1, adIndexInAdGroup: Int = -1) =
        log(LogPriority.ERROR, "$message\n${throwable.asLog()}", adGroupIndex, adIndexInAdGroup)

    private fun log(priority: LogPriority, message: String, adGroupIndex: Int, adIndexInAdGroup: Int) {
        logcat(TAG, priority) {
            when {
                adGroupIndex < 0 -> message
                adIndexInAdGroup < 0 -> "[$adGroupIndex] $message"
                else -> "[$adGroupIndex:$adIndexInAdGroup] $message"
            }
        }
    }
}
