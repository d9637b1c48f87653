package app.reactive

import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * For repositories that keep nothing: a Maybe that completes with no value.
 */
fun <T : Any> stubMaybe(): Maybe<T> = Maybe.empty()

/**
 * For repositories that keep nothing: a Completable that completes at once.
 */
fun stubCompletable(): Completable = Completable.complete()
