package emitter

import io.reactivex.CompletableEmitter

/** Completes the emitter unless its subscriber has already gone. */
fun CompletableEmitter.completeSafely() {
    if (!isDisposed) onComplete()
}
