package rxextensions

import io.reactivex.Completable

/** Runs [action] when this completes (not when it fails), before passing the completion on. */
fun Completable.onCompletion(action: () -> Unit): Completable = doOnComplete(action)
