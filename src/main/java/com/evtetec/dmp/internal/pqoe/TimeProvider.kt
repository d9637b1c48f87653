package com.evtetec.dmp.internal.pqoe

import android.os.SystemClock
import com.jalnovo.sdk.pqoe.ITimeProvider

/**
 * The playback-quality session's clock: wall time, and a monotonic timestamp in milliseconds counted
 * from when this was first used (so that it fits an Int).
 */
internal object TimeProvider : ITimeProvider {
    private val start = SystemClock.elapsedRealtime()

    override fun now(): Long = System.currentTimeMillis()

    override fun monotonicTimestamp(): Int = (SystemClock.elapsedRealtime() - start).toInt()
}
