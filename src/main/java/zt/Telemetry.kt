package zt

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.mvi.MviViewModel
import courier.Courier

/**
 * Screen telemetry of an MVI host: each time the screen comes to the foreground and leaves it, a
 * [ScreenEvent] naming the screen's view model is sent through the courier.
 */
class Telemetry(
    private val viewModel: MviViewModel,
    private val courier: Courier,
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        courier.send(ScreenEvent(viewModel::class.java.name, shown = true))
    }

    override fun onPause(owner: LifecycleOwner) {
        courier.send(ScreenEvent(viewModel::class.java.name, shown = false))
    }

    data class ScreenEvent(val screen: String, val shown: Boolean)
}
