package hooks

import logcat.LogPriority
import logcat.logcat

/** Marks the release of the playback service in the log. */
object ServiceReleaseHook {
    fun onServiceReleased() {
        logcat("ServiceReleaseHook", LogPriority.DEBUG) { "Playback service released" }
    }
}
