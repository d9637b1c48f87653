/*
 * Gives every operation a new client that records no metrics.
 */
package app.telemetry

class NoOpMetricsProvider : MetricsProvider {
    override fun startOperation(operation: String): MetricsClient {
        return NoOpMetricsClient()
    }
}
