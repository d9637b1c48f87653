/*
 * Lets an RxJava Disposable serve as a Compose DisposableEffect result, so it is disposed when the
 * effect leaves.
 */
package video.compose.binder

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.disposables.Disposable

class DisposableWrapper(private val disposable: Disposable) : DisposableEffectResult {
    override fun dispose() {
        disposable.dispose()
    }
}
