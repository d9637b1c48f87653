package completable

import io.reactivex.Completable

/**
 * Gives the Completable that finishes the piece of work named by an id.
 */
interface CompletableProvider {
    fun completeById(id: String): Completable
}

/** A Completable that runs [source] for each subscriber. */
fun createCompletable(source: (io.reactivex.CompletableEmitter) -> Unit): Completable =
    Completable.create(source)
