package app.rxutil

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Gives [default] (and then completes) when the first item does not come within [timeout] [unit];
 * once the first item has come, the items that follow are not timed.
 */
fun <T : Any> Observable<T>.withTimeoutDefault(default: T, timeout: Long, unit: TimeUnit): Observable<T> =
    timeout(Observable.timer(timeout, unit), { Observable.never<Long>() }, Observable.just(default))
