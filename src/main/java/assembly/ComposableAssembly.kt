package assembly

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import app.events4.LifecycleEventSource
import app.mvi.MviCycleLifecycleObserver
import app.mvi.MviViewModel
import courier.Courier
import zt.Telemetry

/**
 * A screen built for a composable host (entity.ZalraTia): its view model, the MVI cycle
 * ([pipeline]) and the Compose view that [invoke] draws. [Render] draws it and, while it is drawn,
 * keeps the cycle, the screen's lifecycle events ([lifecycleEvents]) and its telemetry
 * ([viewModelHost]) registered on the host's [lifecycle]: the cycle starts when the lifecycle is
 * created and ends when it is destroyed, or when the screen leaves the composition (its host
 * forgets it then and builds a new one if it comes back; the view model is kept in its store).
 */
abstract class ComposableAssembly {
    abstract val lifecycle: Lifecycle
    abstract val errorReporter: Courier
    abstract val layoutViewModel: MviViewModel
    abstract val viewModelHost: Telemetry
    abstract val pipeline: MviCycleLifecycleObserver

    /**
     * The host's lifecycle callbacks as events, for the screen's intent sources.
     */
    val lifecycleEvents: LifecycleEventSource = LifecycleEventSource()

    @Composable
    abstract operator fun invoke()

    @Composable
    fun Render() {
        DisposableEffect(lifecycle) {
            // Added observers are brought up to the lifecycle's current state at once.
            lifecycle.addObserver(pipeline)
            lifecycle.addObserver(lifecycleEvents)
            lifecycle.addObserver(viewModelHost)
            onDispose {
                lifecycle.removeObserver(viewModelHost)
                lifecycle.removeObserver(lifecycleEvents)
                lifecycle.removeObserver(pipeline)
                pipeline.release()
            }
        }
        if (lifecycle.currentState != Lifecycle.State.DESTROYED) {
            invoke()
        }
    }
}
