package errors

/** Telemetry event for an error; the telemetry session hands it on as a NetworkEvent. */
data class ErrorEvent(val error: Throwable)
