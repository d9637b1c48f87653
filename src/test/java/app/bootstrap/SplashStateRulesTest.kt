package app.bootstrap

import android.app.Activity
import app.bootstrap.BootstrapViewState.AnimationState
import app.bootstrap.BootstrapViewState.AnimationType
import app.bootstrap.BootstrapViewState.BootstrapState
import app.bootstrap.BootstrapViewState.BootstrapStatus
import app.bootstrap.BootstrapViewState.ProcessVariant
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The splash's state (BootstrapViewStateReducer) and its navigation effect (BootstrapSideEffectFactory):
 * the navigation goes out once both halves are done, in either order, and never from an inactive splash.
 */
class SplashStateRulesTest {

    private val reducer = BootstrapViewStateReducer()
    private val effects = BootstrapSideEffectFactory()
    private val home: Activity.() -> Unit = {}

    /** Applies [results] in turn and returns the effect that each one gave. */
    private fun run(state: BootstrapViewState, vararg results: BootstrapResult): List<Effect?> {
        var current = state
        return results.map { result ->
            val next = reducer.reduce(current, result)
            effects.create(result, current, next).also { current = next }
        }
    }

    @Test
    fun whenTheAnimationEndsFirstTheBootsCompletionNavigates() {
        val splash = BootstrapViewState(
            ProcessVariant.ProcessStatus(
                BootstrapState(BootstrapStatus.NotStarted) {},
                AnimationState(BootstrapStatus.NotStarted, AnimationType.Splash),
            ),
        )
        assertEquals(
            listOf(null, null, Effect.StartActivity(home)),
            run(splash, BootstrapResult.Started, BootstrapResult.Pending, BootstrapResult.BootstrapProcessComplete(home)),
        )
    }

    @Test
    fun anInactiveSplashNeverNavigates() {
        val inactive = BootstrapViewState(ProcessVariant.Inactive)
        assertEquals(listOf(null, null), run(inactive, BootstrapResult.BootstrapProcessComplete(home), BootstrapResult.Started))
    }
}
