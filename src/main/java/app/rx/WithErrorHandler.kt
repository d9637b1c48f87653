package app.rx

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * Flat-maps each item through [mapper]. An error thrown by [mapper] or emitted by the stream it
 * returns goes to [exceptionHandler] and ends only that item's stream, so one failing item does
 * not end the outer stream.
 */
fun <T : Any, R : Any> Observable<T>.withErrorHandler(
    mapper: (T) -> ObservableSource<out R>,
    exceptionHandler: (Throwable) -> Unit,
): Observable<R> =
    flatMap { item ->
        Observable.defer { mapper(item) }
            .onErrorResumeNext { error: Throwable ->
                exceptionHandler(error)
                Observable.empty<R>()
            }
    }
