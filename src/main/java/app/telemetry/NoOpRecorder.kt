/*
 * Accepts status codes and attributes and discards them all.
 */
package app.telemetry

class NoOpRecorder : MetricsRecorder {
    override fun record(statusCode: Long, attributes: Map<String, String>) {
    }
}
