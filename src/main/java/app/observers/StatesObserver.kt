package app.observers

import io.reactivex.observers.DisposableObserver
import io.reactivex.subjects.Subject

/**
 * Passes everything it observes on to [states]; disposing it stops the forwarding without
 * completing [states].
 */
class StatesObserver<T : Any>(private val states: Subject<T>) : DisposableObserver<T>() {

    override fun onNext(value: T) {
        states.onNext(value)
    }

    override fun onError(error: Throwable) {
        states.onError(error)
    }

    override fun onComplete() {
        states.onComplete()
    }
}
