package logging

import app.logging.LogSink

/** Logs [throwable] as an error with [message] and no extra attributes. */
fun LogSink.reportError(message: String, throwable: Throwable) {
    logError(message, throwable, emptyMap())
}
