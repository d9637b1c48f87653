package com.evtetec.dmp.media3

import logcat.LogPriority
import logcat.logcat

/** The session's log: lines built only when logged, under the player's tag. */
internal object L {
    private const val TAG = "DMP"

    fun debug(message: () -> String) = logcat(TAG, LogPriority.DEBUG, message)
}
