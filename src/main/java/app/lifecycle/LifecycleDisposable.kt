/*
 * Cleanup for a Compose DisposableEffect that tells the host the view is gone and then detaches
 * its lifecycle observer.
 */
package app.lifecycle

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.player.feature.ComponentHost
import app.player.sticky.PlayerEvents
import app.player.sticky.StickyReason

class LifecycleDisposable(
    private val onDismiss: (() -> Unit)?,
    private val viewModel: ComponentHost,
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    override fun dispose() {
        // invoke() returns Unit, which is never null, so the VIEW_CLEARED dispatch runs only when
        // onDismiss is absent.
        onDismiss?.invoke() ?: viewModel.dispatch(
            PlayerEvents.StickyEvent(StickyReason.VIEW_CLEARED)
        )
        owner.lifecycle.removeObserver(observer)
    }
}
