package context

import java.util.TimeZone

/** Where telemetry reads the user's time from: the time zone the device is set to. */
interface TelemetryTimeContext {
    val timeZone: TimeZone
}
