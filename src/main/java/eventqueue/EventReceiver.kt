package eventqueue

import app.monitoring.LogLevel

/** A crash reporter that telemetry events reach: it is told the user and captures exceptions. */
interface EventReceiver : events.EventReceiver {
    fun setUserSwid(swid: String)

    fun captureException(throwable: Throwable)

    fun captureWithLevel(throwable: Throwable, eventLevel: LogLevel)
}
