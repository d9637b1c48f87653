package app.telemetry

/**
 * Telemetry event for an error that reached the app outside a screen (a failed session refresh,
 * an undeliverable Rx error, a failure in a receiver's queue); sent through the telemetry courier
 * to the error receivers, with what was being done when one is known.
 */
data class NetworkEvent(val message: String?, val error: Throwable) {
    constructor(error: Throwable) : this(null, error)
}
