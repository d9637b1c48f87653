package app.retry

import io.reactivex.disposables.Disposable

/** Calls onTimeout once the wait for an attempt has passed; disposing the result cancels it. */
interface Scheduler {
    fun schedule(attempt: Int, onTimeout: () -> Unit): Disposable
}
