/*
 * Holds the Rx subscription for pipState updates and cancels it when Compose disposes the effect.
 */
package app.ui.common

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.disposables.Disposable

class PipStateSubscription : DisposableEffectResult {
    val disposable:Disposable

    constructor(disposable:Disposable) {
        this.disposable = disposable
    }

    override fun dispose() {
        disposable.dispose()
    }
}
