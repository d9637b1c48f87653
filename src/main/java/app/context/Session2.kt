package app.context

/**
 * The app session: one id per process run, tagged on telemetry and logs.
 */
data class Session2(val sessionId: String) {
    fun id(): String = sessionId
}
