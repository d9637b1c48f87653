package app.logging

/**
 * A destination of the app's log messages. Sinks are added to [Logger]; every message logged
 * through it goes to each sink. Debug messages are dropped by sinks that don't want them.
 */
interface LogSink {

    fun logDebug(message: String) {}

    fun logError(message: String, error: Throwable?, attributes: Map<String, Any?>)
}
