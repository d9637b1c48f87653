/*
 * Logging helpers that send messages to logcat under one fixed tag at error or debug priority.
 */
package com.evtetec.dmp.sgai.util

import logcat.LogPriority
import logcat.logcat

const val MEL_ADS = "MEL-ADS"

internal fun logE(msg: String) {
  logcat(MEL_ADS, LogPriority.ERROR) { msg }
}

internal fun logD(msg: String) {
  logcat(MEL_ADS, LogPriority.DEBUG) { msg }
}

internal fun logE(t: Throwable) {
    t.message?.takeIf { it.isNotEmpty() }?.let {
        logE(it)
    }
}
