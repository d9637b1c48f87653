package app.rx

import io.reactivex.Completable
import io.reactivex.Single

/** A Single that emits [value]. */
fun <T : Any> singleOf(value: T): Single<T> = Single.just(value)

/**
 * Runs the Completable that [action] makes of this Single's value, then emits the same value; an
 * error of the Completable fails the Single.
 */
fun <T : Any> Single<T>.andThenCompletable(action: (T) -> Completable): Single<T> =
    flatMap { value -> action(value).andThen(Single.just(value)) }
