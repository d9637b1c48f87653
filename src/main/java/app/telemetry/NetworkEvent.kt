package app.telemetry

/**
 * Telemetry event for an error that reached the app outside a screen (a failed session refresh,
 * an undeliverable Rx error); sent through the telemetry courier to the error receivers.
 */
data class NetworkEvent(val error: Throwable)
