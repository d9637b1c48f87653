package rxutil

import io.reactivex.Observable

/**
 * Hands an error of this stream to [onError] and ends the stream quietly instead, so one failing
 * source does not end the streams merged with it.
 */
fun <T : Any> Observable<T>.handleErrors(onError: (Throwable) -> Unit): Observable<T> =
    onErrorResumeNext { throwable: Throwable ->
        onError(throwable)
        Observable.empty<T>()
    }

/**
 * The stream of an action that does not apply: it completes without emitting.
 */
fun <T : Any> fallbackObservable(): Observable<T> = Observable.empty()
