package app.rx

import io.reactivex.Completable
import io.reactivex.Single

/** Runs the completable that [action] builds from the value, then emits the value itself; its error fails the chain. */
fun <T : Any> Single<T>.chainCompletable(action: (T) -> Completable): Single<T> =
    flatMap { value -> action(value).andThen(Single.just(value)) }
