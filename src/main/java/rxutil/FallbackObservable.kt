package rxutil

import io.reactivex.Observable

/**
 * The stream of an action that can't be carried out (its component has no content reference or no
 * state for it): nothing is emitted and nothing changes.
 */
fun <T : Any> fallbackObservable(): Observable<T> = Observable.empty()
