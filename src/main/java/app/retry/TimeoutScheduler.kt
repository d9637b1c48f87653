/*
 * Runs onTimeout once after attempt times the backoff delay, for example attempt 3 with delay 2
 * waits 6 units. It also runs onTimeout on timer error.
 */
package app.retry

import backoff.LinearBackoff
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class TimeoutScheduler(
    val linearBackoff: LinearBackoff
) : Scheduler {
    override fun schedule(
        attempt: Int,
        onTimeout: () -> Unit
    ): Disposable {
        return Observable.timer(
            attempt * linearBackoff.delay(),
            linearBackoff.timeUnit()
        )
            .subscribe({
                onTimeout()
            }) {
                onTimeout()
            }
    }
}
