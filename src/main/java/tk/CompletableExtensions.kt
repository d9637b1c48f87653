package tk

import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Emits [value] once this completes; an error is passed on.
 */
fun <T : Any> Completable.toMaybe(value: T): Maybe<T> = andThen(Maybe.just(value))

/**
 * Runs [release] once this completes or fails, before the outcome is passed on.
 */
fun Completable.releaseAfter(release: () -> Unit): Completable =
    doOnComplete { release() }.doOnError { release() }
