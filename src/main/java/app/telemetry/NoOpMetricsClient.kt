package app.telemetry

class NoOpMetricsClient : MetricsClient {
    override fun startOperation(operation: String): MetricsRecorder {
        return NoOpRecorder()
    }

    /**
     * The callback is invoked directly and no metrics are recorded.
     */
    override fun measure(
        metricName: String,
        tags: Map<String, String>,
        callback: () -> Any
    ) {
        callback()
    }
}
