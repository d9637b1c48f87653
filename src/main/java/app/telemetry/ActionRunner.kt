package app.telemetry

/**
 * Runs an action for a trace (Telemetry.createTrace) and hands back its result.
 */
interface ActionRunner {
    fun run(action: () -> Any): Any
}
