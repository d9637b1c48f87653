package rxextensions

import io.reactivex.Observable

/**
 * Hands an error of this stream to [handler] and ends the stream there instead of passing the error
 * on, so one failing source doesn't end the streams it is merged with.
 */
fun <T> Observable<T>.catchIn(handler: (Throwable) -> Unit): Observable<T> =
    onErrorResumeNext { error: Throwable ->
        handler(error)
        Observable.empty()
    }
