package app.telemetry

import app.reporting.EventData

/**
 * Telemetry event for an error that reached the app outside a screen (a failed session refresh,
 * an undeliverable Rx error, a failure in a receiver's queue); sent through the telemetry courier
 * to the error receivers, with what was being done when one is known.
 */
data class NetworkEvent(override val message: String?, val error: Throwable) : EventData {
    override val throwable: Throwable get() = error

    constructor(error: Throwable) : this(null, error)
}
