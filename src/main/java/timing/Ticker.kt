package timing

import android.os.SystemClock

/** Measures time from its creation: [elapsedMillis] is the time since then. */
class Ticker {
    private val start = SystemClock.elapsedRealtime()

    fun elapsedMillis(): Long = SystemClock.elapsedRealtime() - start
}
