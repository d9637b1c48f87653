package app.device

import context.TelemetryTimeContext
import java.util.TimeZone

/** The device's own time settings, as telemetry reads them. */
class RetryPolicy : TelemetryTimeContext {
    override val timeZone: TimeZone get() = TimeZone.getDefault()
}
