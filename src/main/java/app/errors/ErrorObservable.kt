package app.errors

import dz.ErrorFactory
import io.reactivex.Observable

/** A stream that fails at once with an IllegalStateException carrying [message]. */
fun <T> errorObservable(message: String): Observable<T> = ErrorFactory.observableError(message)
