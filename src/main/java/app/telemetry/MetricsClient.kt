package app.telemetry

/**
 * Records the metrics of one operation: a recorder per step, or a measured callback.
 */
interface MetricsClient {
    fun startOperation(operation: String): MetricsRecorder

    fun measure(metricName: String, tags: Map<String, String>, callback: () -> Any)
}
