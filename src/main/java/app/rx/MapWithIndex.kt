package app.rx

import io.reactivex.Observable

/**
 * Maps each item together with its position; the count starts at 0 for every subscriber.
 */
fun <T : Any, R : Any> Observable<T>.mapWithIndex(mapper: (Int, T) -> R): Observable<R> =
    Observable.defer {
        var index = 0
        map { item -> mapper(index++, item) }
    }
