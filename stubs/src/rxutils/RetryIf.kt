// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package rxutils

import io.reactivex.Completable

/** Retries up to [times] times while [predicate] holds for the error. */
fun Completable.retryIf(times: Long, predicate: (Throwable) -> Boolean): Completable =
    retry(times) { predicate(it) }
