package app.telemetry

import android.util.Log

/**
 * Runs an action under a named trace and logs how long it took.
 */
class Tracer(private val track: String) : ActionRunner {
    override fun run(action: () -> Any): Any {
        val start = System.nanoTime()
        try {
            return action.invoke()
        } finally {
            Log.d("Tracer", "$track took ${(System.nanoTime() - start) / 1_000_000} ms")
        }
    }
}
