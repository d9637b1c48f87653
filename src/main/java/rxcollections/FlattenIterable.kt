package rxcollections

import io.reactivex.Observable

/** Emits the items of each emitted iterable, in order. */
fun <T, I : Iterable<T>> Observable<I>.flattenIterable(): Observable<T> = flatMapIterable { it }
