package rxutils

import io.reactivex.Completable
import io.reactivex.Maybe

/** A Maybe that completes at once with no value: for repositories that have nothing to load. */
fun <T : Any> noOpMaybe(): Maybe<T> = Maybe.empty()

/** A Completable that completes at once: for repositories that keep nothing. */
fun noOpCompletable(): Completable = Completable.complete()
