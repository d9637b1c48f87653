/*
 * Wraps a fake download repository in LockingDownloadRepository and checks the lock and the
 * completion filter. In the fake, observeDownload and startDownload both return one shared
 * PublishSubject of states, and observeDownload returns a single stored value instead when the
 * stored map has the id. Because the lock is taken off the test thread, each test polls with until
 * before emitting or making a second call. started counts subscriptions to startDownload, which
 * shows whether the lock let a start through.
 */
package app.personalization

import app.content.Content2.ContentReference2
import app.content.DownloadStatus2
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Test
import we.DownloadChange

/** The layout screen watches downloads through this lock: one watcher or download per content at a time, and completions checked against the stored state. */
class LockingDownloadRepositoryTest {

    private val episode = ContentReference2(String::class.java, "episode-1")
    private val states = PublishSubject.create<DownloadStatus2>()
    /**
     * A var, so the last test can swap in its own map; observeDownload reads it at call time.
     */
    private var stored = mutableMapOf<String, DownloadStatus2>()
    private val changes = PublishSubject.create<DownloadChange>()
    /**
     * Volatile because it is incremented on the thread that subscribes and read by the polling
     * test thread.
     */
    @Volatile private var started = 0

    private val repository = LockingDownloadRepository(object : DownloadPersonalizationRepository {
        override fun findDownload(reference: ContentReference2?) = Maybe.empty<DownloadStatus2>()
        override fun observeDownload(reference: ContentReference2?): Observable<DownloadStatus2> =
            stored[reference!!.id]?.let { Observable.just(it) } ?: states
        override fun observeDownloads(): Observable<DownloadChange> = changes
        override fun startDownload(reference: ContentReference2?): Observable<DownloadStatus2> = states.doOnSubscribe { started++ }
        override fun cancelDownload(reference: ContentReference2?) = Completable.complete()
        override fun deleteDownload(reference: ContentReference2?) = Completable.complete()
    })

    /** The lock is taken on a computation thread: waits (at most 5 s) until [done] holds. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(5)
    }

    /**
     * A locked-out call should complete without values; if it hasn't finished within 5 s,
     * assertComplete fails.
     */
    private fun <T> Observable<T>.endsEmpty() = test().awaitDone(5, TimeUnit.SECONDS).assertNoValues().assertComplete()

    @Test
    fun aSecondWatcherOfTheSameContentGetsNothingUntilTheFirstLetsGo() {
        val first = repository.observeDownload(episode).test()
        // Waits until the first watcher has subscribed, so the lock is held before the second call
        // is made.
        until { states.hasObservers() }
        repository.observeDownload(episode).endsEmpty()
        states.onNext(DownloadStatus2.INCOMPLETE_EXECUTING)
        first.assertValue(DownloadStatus2.INCOMPLETE_EXECUTING)
        // Disposing the first watcher releases the lock, so the next watcher subscribes to states
        // again.
        first.dispose()
        val again = repository.observeDownload(episode).test()
        until { states.hasObservers() }
        states.onNext(DownloadStatus2.COMPLETE_SUCCESS)
        again.assertValue(DownloadStatus2.COMPLETE_SUCCESS)
    }

    @Test
    fun aDownloadStartsOnceUntilItIsCancelled() {
        repository.startDownload(episode).test()
        until { started == 1 }
        // While the first download is still subscribed, a second start completes empty and never
        // subscribes, so started stays at 1.
        repository.startDownload(episode).endsEmpty()
        assertEquals(1, started)
        // Cancelling releases the content's lock, so the next start subscribes and started becomes
        // 2.
        repository.cancelDownload(episode).test().assertComplete()
        repository.startDownload(episode).test()
        until { started == 2 }
        assertEquals(2, started)
    }

    @Test
    fun aCompletedDownloadCountsOnlyWhenItsStoredStateIsASuccess() {
        val seen = repository.observeDownloads().test()
        val done = ContentReference2(String::class.java, "done")
        val waiting = ContentReference2(String::class.java, "waiting")
        val broken = ContentReference2(String::class.java, "broken")
        // Worked case: "done" is stored COMPLETE_SUCCESS, so its completion passes; "waiting" is
        // QUEUED, so its completion becomes Failed; "broken" is COMPLETE_ERROR, so its completion
        // is dropped. A Queued change passes through unchanged.
        stored = mutableMapOf("done" to DownloadStatus2.COMPLETE_SUCCESS, "waiting" to DownloadStatus2.QUEUED, "broken" to DownloadStatus2.COMPLETE_ERROR)
        listOf(done, waiting, broken).forEach { changes.onNext(DownloadChange.DownloadChangeCompleted(it)) }
        changes.onNext(DownloadChange.DownloadChangeQueued(broken))
        seen.assertValues(
            DownloadChange.DownloadChangeCompleted(done),
            DownloadChange.DownloadChangeFailed(waiting),
            DownloadChange.DownloadChangeQueued(broken),
        )
    }
}
