package lifecyclebinding

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

/**
 * Mirrors this stream until [lifecycle] is destroyed, then completes; a lifecycle that is already
 * destroyed gives an empty stream.
 */
fun <T : Any> Observable<T>.bindToLifecycle(lifecycle: Lifecycle): Observable<T> =
    takeUntil(destroyedOf(lifecycle))

private fun destroyedOf(lifecycle: Lifecycle): Observable<Unit> = Observable.create { emitter ->
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
        emitter.onNext(Unit)
        return@create
    }
    val observer = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            emitter.onNext(Unit)
        }
    }
    lifecycle.addObserver(observer)
    emitter.setCancellable { lifecycle.removeObserver(observer) }
}
