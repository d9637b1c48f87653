package streams

import io.reactivex.Observable

/**
 * Turns a value that is already known into a stream that emits it once and completes.
 */
object CompletableToMaybe {
    fun <T : Any> toObservable(value: T): Observable<T> = Observable.just(value)
}
