/*
 * Runs each action immediately, untraced, and returns its result.
 */
package app.telemetry

class NoOpActionRunner : ActionRunner {
    override fun run(action: () -> Any): Any {
        return action.invoke()
    }
}
