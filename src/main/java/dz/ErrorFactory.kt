/*
 * Gives one failing stream per RxJava type, so code returning an Observable, Maybe, Single or
 * Completable can fail with the same exception kind.
 */
package dz

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Streams that fail at once with an [IllegalStateException] carrying [message].
 */
object ErrorFactory {
    /**
     * The exception is created once per call, and every subscriber to the returned stream gets
     * that same instance.
     */
    fun <T> observableError(message: String): Observable<T> = Observable.error(IllegalStateException(message))

    fun <T> maybeError(message: String): Maybe<T> = Maybe.error(IllegalStateException(message))

    fun <T> singleError(message: String): Single<T> = Single.error(IllegalStateException(message))

    fun completableError(message: String): Completable = Completable.error(IllegalStateException(message))
}
