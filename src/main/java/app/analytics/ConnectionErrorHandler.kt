package app.analytics

import app.monitoring.LogLevel

/**
 * Exceptions are logged at warning level; the first logEvent argument is ignored.
 */
class ConnectionErrorHandler(
    internetConnected: () -> Boolean,
) : ErrorReporter(
    internetConnected = internetConnected,
    logEvent = { _, exception -> logEvent(exception, LogLevel.WARNING) }
)
