package app.logging

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's logger: hands each message to every [LogSink] added with [addSink]. Sinks may be
 * added at any time (the Application adds its default sink while it is being constructed);
 * a message reaches the sinks added before it was logged.
 */
class Logger private constructor() {

    fun debug(message: String) {
        sinks.forEach { it.logDebug(message) }
    }

    /**
     * Logs an error that [message] describes, with the error itself.
     */
    fun logException(throwable: Throwable, message: String) {
        sinks.forEach { it.logError(message, throwable, emptyMap()) }
    }

    companion object {
        private val sinks = CopyOnWriteArrayList<LogSink>()
        private val instance = Logger()

        fun addSink(sink: LogSink) {
            sinks.add(sink)
        }

        fun current(): Logger = instance
    }
}
