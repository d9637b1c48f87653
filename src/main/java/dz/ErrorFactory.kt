package dz

import io.reactivex.Maybe
import io.reactivex.Observable

/**
 * Streams that fail at once with an [IllegalStateException] carrying [message].
 */
object ErrorFactory {
    fun <T> observableError(message: String): Observable<T> = Observable.error(IllegalStateException(message))

    fun <T> maybeError(message: String): Maybe<T> = Maybe.error(IllegalStateException(message))
}
