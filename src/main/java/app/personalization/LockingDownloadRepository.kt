/*
 * Decorates another DownloadPersonalizationRepository so that a start or observe stream for a
 * reference whose lock is already held gets nothing. startDownload and observeDownload take a
 * per-reference lock on the computation scheduler. The caller that gets the lock receives the
 * wrapped repository's stream, which releases the lock when it terminates or is disposed, while a
 * caller that finds the lock held receives an empty stream. cancelDownload also clears the lock,
 * and observeDownloads checks completed downloads against their current status before passing them
 * on. Finding and deleting go straight to the wrapped repository.
 */
package app.personalization

import app.content.Content2.ContentReference2
import app.content.DownloadStatus2
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import tk.releaseAfter
import we.DownloadChange

/**
 * Implement reference locks on [DownloadPersonalizationRepository]
 */
class LockingDownloadRepository(
    private val repository: DownloadPersonalizationRepository
) : DownloadPersonalizationRepository {

    private val lockRegistry = LockRegistry()

    override fun findDownload(reference: ContentReference2?): Maybe<DownloadStatus2> {
        return repository.findDownload(reference)
    }

    override fun observeDownload(reference: ContentReference2?): Observable<DownloadStatus2> {
        // The lock check runs only when the returned Observable is subscribed, because
        // fromCallable builds the Single lazily; a held lock yields an empty stream instead of a
        // second observer.
        return lockRegistry.acquireAsync(
            reference,
            { lockedReferenceObservable(reference) },
            { emptyChangeObservable() }
        ).flatMapObservable(::passThroughChanges)
    }

    override fun deleteDownload(reference: ContentReference2?): Completable {
        return repository.deleteDownload(reference)
    }

    override fun observeDownloads(): Observable<DownloadChange> {
        return repository.observeDownloads()
            .flatMap { downloadChange ->
                mapDownloadChange(downloadChange)
            }
    }

    override fun startDownload(reference: ContentReference2?): Observable<DownloadStatus2> {
        return lockRegistry.acquireAsync(
            reference,
            { lockedDownloadObservable(reference) },
            { emptyObservable() }
        ).flatMapObservable(::passThrough)
    }

    override fun cancelDownload(reference: ContentReference2?): Completable {
        // The lock is cleared through releaseAfter around the wrapped cancel, so a later
        // startDownload for the same reference can take it again.
        return repository.cancelDownload(reference).releaseAfter {
            releaseLockCompletable(reference)
        }
    }

    private fun mapDownloadChange(
        downloadChange: DownloadChange
    ): Observable<DownloadChange> {
        return when (downloadChange) {
            is DownloadChange.DownloadChangeCompleted -> {
                // A completion is checked against the live status: COMPLETE_SUCCESS re-emits it as
                // completed, QUEUED or INCOMPLETE_EXECUTING turn it into DownloadChangeFailed, and
                // other statuses are dropped. This reads the wrapped repository directly, so it
                // takes no reference lock.
                repository.observeDownload(downloadChange.reference)
                    .filter {
                        isReadyState(it)
                    }.map { state ->
                        mapToCompletedState(
                            downloadChange,
                            state
                        )
                    }
            }
            is DownloadChange.DownloadChangeQueued -> {
                // The other change types are rebuilt with the same reference and passed on as the
                // same kind of change.
                Observable.just(DownloadChange.DownloadChangeQueued(downloadChange.reference))
            }
            is DownloadChange.DownloadChangeStarted -> {
                Observable.just(DownloadChange.DownloadChangeStarted(downloadChange.reference))
            }
            is DownloadChange.DownloadChangeFailed -> {
                Observable.just(DownloadChange.DownloadChangeFailed(downloadChange.reference))
            }
        }
    }

    companion object {

        private fun isReadyState(it: DownloadStatus2) =
            it == DownloadStatus2.COMPLETE_SUCCESS ||
                    it == DownloadStatus2.INCOMPLETE_EXECUTING ||
                    it == DownloadStatus2.QUEUED

        private fun mapToCompletedState(
            downloadChange: DownloadChange.DownloadChangeCompleted,
            state: DownloadStatus2
        ): DownloadChange {
            return if (state == DownloadStatus2.COMPLETE_SUCCESS) {
                DownloadChange.DownloadChangeCompleted(downloadChange.reference)
            } else {
                DownloadChange.DownloadChangeFailed(downloadChange.reference)
            }
        }
    }

    private fun releaseLockCompletable(
        reference: ContentReference2?
    ) {
        lockRegistry.release(reference)
    }

    /**
     * Both terminate and dispose release the lock; a release only sets the flag to false, so a
     * second release has no further effect.
     */
    private fun lockedReferenceObservable(reference: ContentReference2?) =
        repository.observeDownload(reference).doOnTerminate { lockRegistry.release(reference) }
            .doOnDispose { lockRegistry.release(reference) }

    private fun emptyChangeObservable() = Observable.empty<DownloadStatus2>()

    private fun passThroughChanges(it: Observable<DownloadStatus2>) = it

    /**
     * The same release rules as lockedReferenceObservable apply here, to the wrapped startDownload
     * stream.
     */
    private fun lockedDownloadObservable(reference: ContentReference2?) =
        repository.startDownload(reference).doOnTerminate { lockRegistry.release(reference) }
            .doOnDispose { lockRegistry.release(reference) }

    private fun emptyObservable() = Observable.empty<DownloadStatus2>()

    /**
     * Returns the Single's result unchanged so that flatMapObservable subscribes to whichever
     * stream the lock check chose.
     */
    private fun passThrough(it: Observable<DownloadStatus2>) = it

    /**
     * Represents a registry of locks that handles acquiring and releasing locks for a particular
     * reference
     */
    private class LockRegistry {

        /**
         * The mapping of references to locked states
         */
        private val locks = ConcurrentHashMap<ContentReference2, Boolean>()

        /**
         * Asynchronously runs [lockGranted] if the lock for [reference] could be acquired,
         * otherwise runs [lockDenied]
         */
        fun <T> acquireAsync(
            reference: ContentReference2?,
            lockGranted: () -> T,
            lockDenied: () -> T
        ): Single<T> {
            // runWithLock receives lockDenied as its locked branch, so lockDenied runs when the
            // reference is already locked and lockGranted runs after the lock is taken; either
            // callback only builds the stream and does not subscribe to it.
            return Single.fromCallable {
                runWithLock(reference, lockDenied, lockGranted)
            }.subscribeOn(Schedulers.computation())
        }

        /**
         * Makes a call to acquire a given reference lock, if the lock is already acquired this function
         * does nothing
         */
        fun acquire(reference: ContentReference2?) = setLockState(reference, true)

        /**
         * Key to be used when setting a lock
         */
        fun lockKey(reference: ContentReference2?) = requireNotNull(reference).id.intern()

        /**
         * Releases a lock for a given reference
         */
        fun release(reference: ContentReference2?) = setLockState(reference, false)

        /**
         * Sets the lock state and updates the lock state to the desired state
         */
        fun setLockState(reference: ContentReference2?, lockedState: Boolean) = synchronized(lockKey(reference)) {
            // The map is keyed by the reference object, while the monitor is its interned id
            // string, so references with equal ids share one monitor; a null reference throws
            // IllegalArgumentException from requireNotNull.
            locks[requireNotNull(reference)] = lockedState
        }

        companion object {

            /**
             * Runs the given [ifFunc] if the given [reference] is locked, otherwise locks the
             * [reference] and runs [elseFunc]
             *
             * After [elseFunc] is run the [reference] will be locked and should be released manually
             * through [release]
             */
            fun <T> LockRegistry.runWithLock(
                reference: ContentReference2?,
                ifFunc: () -> T,
                elseFunc: () -> T
            ) = synchronized(lockKey(reference)) {
                // Checking and setting the flag under the same interned-id monitor means two
                // concurrent callers for one reference cannot both take the lock; acquire
                // re-enters that monitor, which JVM locks allow. Example: the first call sees
                // false, sets true and runs elseFunc, and a second call before release sees true
                // and runs ifFunc.
                if (locks.getOrDefault(requireNotNull(reference), false)) {
                    ifFunc()
                } else {
                    acquire(reference)
                    elseFunc()
                }
            }
        }
    }
}
