package rxutils

import app.logging.Logger
import io.reactivex.Observable

/**
 * Ends the stream quietly on an error: the error is logged and the stream completes, so it never
 * reaches the global RxJava error handler as an undelivered error.
 */
fun <T : Any> Observable<out T>.withErrorHandling(): Observable<T> =
    map<T> { it }
        .onErrorResumeNext { error: Throwable ->
            Logger.current().logException(error, "Stream ended with an error")
            Observable.empty<T>()
        }
