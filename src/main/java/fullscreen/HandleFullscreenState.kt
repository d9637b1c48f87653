package fullscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import component.ComponentHost
import controls.PauseEvent

/**
 * Ties a docked player to its screen: the video pauses when the screen goes to the background,
 * unless it goes on full screen in the picture-in-picture window ([isFullScreen]), and [onDismiss]
 * runs when the player leaves the screen.
 */
@Composable
fun HandleFullscreenState(playerViewModel: ComponentHost, isFullScreen: State<Boolean>, onDismiss: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val dismiss = rememberUpdatedState(onDismiss)
    DisposableEffect(lifecycleOwner, playerViewModel) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE && !isFullScreen.value) playerViewModel.dispatch(PauseEvent)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            dismiss.value()
        }
    }
}
