package sync

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.CompletableSubject

/**
 * Runs [sync] once while a sync is needed: [syncIfNeeded] starts it on the first subscription and
 * lets later subscribers wait for the same run. A completed sync is not run again; a failed one is
 * tried again on the next subscription. [cancel] stops a running sync.
 *
 * [syncNeeded] tells whether a sync is needed from the start.
 */
class SyncController(syncNeeded: Boolean, private val sync: () -> Completable) {
    private var needed = syncNeeded
    private var running: CompletableSubject? = null
    private var runningDisposable: Disposable? = null

    /** Completes once no sync is needed any more: at once, or when the sync run completes. */
    fun syncIfNeeded(): Completable = Completable.defer { start() ?: Completable.complete() }

    /**
     * Stops the running sync, if any; those waiting for it go on without it. The sync is still
     * needed afterwards.
     */
    fun cancel() {
        val (subject, disposable) = synchronized(this) {
            val current = running to runningDisposable
            running = null
            runningDisposable = null
            current
        }
        disposable?.dispose()
        subject?.onComplete()
    }

    private fun start(): Completable? {
        val subject: CompletableSubject
        synchronized(this) {
            if (!needed) return null
            running?.let { return it }
            subject = CompletableSubject.create()
            running = subject
        }
        val disposable = sync().subscribe(
            { finish(subject, null) },
            { finish(subject, it) }
        )
        val kept = synchronized(this) {
            if (running === subject) runningDisposable = disposable
            running === subject
        }
        if (!kept) disposable.dispose()
        return subject
    }

    private fun finish(subject: CompletableSubject, error: Throwable?) {
        synchronized(this) {
            if (running !== subject) return
            running = null
            runningDisposable = null
            if (error == null) needed = false
        }
        if (error == null) subject.onComplete() else subject.onError(error)
    }
}
