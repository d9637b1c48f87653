/*
 * Satisfies CompletableProvider by returning an already completed Completable for every id, doing
 * no work.
 */
package app.completion

import completable.CompletableProvider
import io.reactivex.Completable

class NoOpCompletableProvider : CompletableProvider {

    override fun completeById(id: String): Completable = Completable.complete()
}
