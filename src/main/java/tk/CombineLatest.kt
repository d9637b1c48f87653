package tk

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.BiFunction

/**
 * Emits [combiner] of the latest values of [first] and [second] each time either emits, once
 * both have emitted.
 */
fun <A : Any, B : Any, R : Any> combineLatest(
    first: ObservableSource<A>,
    second: ObservableSource<B>,
    combiner: (A, B) -> R,
): Observable<R> = Observable.combineLatest(first, second, BiFunction { a: A, b: B -> combiner(a, b) })
