/*
 * createTrace returns a Tracer unless provider is still a NoOpMetricsProvider. In that case
 * actions run untraced.
 */
package app.telemetry

object Telemetry {
    var client: OperationProvider = DefaultOperationProvider()
    var provider: MetricsProvider = NoOpMetricsProvider()

    fun createTrace(track: String): ActionRunner {
        val currentClient = provider
        return when (currentClient) {
            is NoOpMetricsProvider -> NoOpActionRunner()
            else -> Tracer(track)
        }
    }
}
