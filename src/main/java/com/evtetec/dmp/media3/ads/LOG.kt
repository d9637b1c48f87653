package com.evtetec.dmp.media3.ads

import logcat.LogPriority
import logcat.logcat

/** The break events' log: lines built only when logged, under the ad-insertion tag. */
internal object LOG {
    private const val TAG = "DMP-ADS"

    fun d(message: () -> String) = logcat(TAG, LogPriority.DEBUG, message)

    fun e(message: () -> String) = logcat(TAG, LogPriority.ERROR, message)
}
