package app.telemetry

/**
 * Where metrics for an operation start (Telemetry.provider).
 */
interface MetricsProvider {
    fun startOperation(operation: String): MetricsClient
}
