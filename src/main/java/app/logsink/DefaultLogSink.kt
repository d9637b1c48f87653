package app.logsink

import android.util.Log
import app.logging.LogSink

/**
 * The sink every build has: writes the app's log messages to logcat under one tag, errors with
 * their stack trace and attributes.
 */
class DefaultLogSink(private val tag: String = "App") : LogSink {

    override fun logDebug(message: String) {
        Log.d(tag, message)
    }

    override fun logError(message: String, error: Throwable?, attributes: Map<String, Any?>) {
        Log.e(tag, if (attributes.isEmpty()) message else "$message $attributes", error)
    }
}
