package app.telemetry

/**
 * Records the outcome of one step: its status code and attributes.
 */
interface MetricsRecorder {
    fun record(statusCode: Long, attributes: Map<String, String>)
}
