package app.rx

import io.reactivex.SingleEmitter

/** Emits [value] unless the subscriber has gone. */
fun <T : Any> SingleEmitter<T>.emitSuccess(value: T) {
    if (!isDisposed) onSuccess(value)
}

/** Emits [error] unless the subscriber has gone (then it is dropped rather than sent to the global handler). */
fun SingleEmitter<*>.emitError(error: Throwable) {
    tryOnError(error)
}
