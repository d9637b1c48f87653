package completable

import io.reactivex.Completable

/**
 * Gives the Completable that finishes the piece of work named by an id.
 */
interface CompletableProvider {
    fun completeById(id: String): Completable
}
