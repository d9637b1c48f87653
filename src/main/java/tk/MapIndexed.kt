package tk

import io.reactivex.Observable

/** Emits [transform] of each item and its index, counted from 0 for each subscriber. */
fun <T : Any, R : Any> Observable<T>.mapIndexed(transform: (Int, T) -> R): Observable<R> =
    Observable.defer {
        var index = 0
        map { item -> transform(index++, item) }
    }
