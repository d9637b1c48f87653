package app.analytics

import app.monitoring.LogLevel
import eventqueue.EventReceiver

/**
 * Exceptions are captured at warning level; the event itself is not passed on.
 */
class ConnectionErrorHandler(
    internetConnected: () -> Boolean,
) : ErrorReporter<EventReceiver>(
    internetConnected = internetConnected,
    captureException = { receiver, _, exception -> receiver.captureWithLevel(exception, LogLevel.WARNING) }
)
