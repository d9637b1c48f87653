package app.telemetry

class NoOpMetricsClient : MetricsClient {
    override fun startOperation(operation: String): MetricsRecorder {
        return NoOpRecorder()
    }

    /**
     * The callback is never invoked, so code passed here to be measured does not run.
     */
    override fun measure(
        metricName: String,
        tags: Map<String, String>,
        callback: () -> Any
    ) = Unit
}
