package app.feed2

import io.reactivex.Observable

/**
 * A source of signals (such as a lifecycle refresh trigger) that is subscribed to anew on each
 * call.
 */
fun interface ImageSource<T> {
    fun observe(): Observable<T>
}
