package prinotia.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * An Observable of what the [observer] built for each subscriber emits: the observer is added to
 * [lifecycle] on subscription and removed again when the subscription is disposed.
 */
internal fun <T : Any> lifecycleObservable(
    lifecycle: Lifecycle,
    observer: (ObservableEmitter<T>) -> LifecycleObserver,
): Observable<T> = Observable.create { emitter ->
    val lifecycleObserver = observer(emitter)
    lifecycle.addObserver(lifecycleObserver)
    emitter.setCancellable { lifecycle.removeObserver(lifecycleObserver) }
}
