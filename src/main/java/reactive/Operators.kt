package reactive

import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Emits [default] when the source has emitted nothing within [timeout], then keeps forwarding the
 * source: a slow first value is stood in for, not dropped.
 */
fun <T : Any> Observable<T>.timeoutWithDefault(default: T, timeout: Long, unit: TimeUnit): Observable<T> =
    publish { source ->
        source.mergeWith(
            Observable.timer(timeout, unit)
                .map { default }
                .takeUntil(source),
        )
    }

/**
 * The stream seen as a plain Observable, its source hidden (no cast back to a subject or relay).
 */
fun <T : Any> Observable<T>.asObservable(): Observable<T> = hide()

/**
 * The stream as an RxJava 2 Observable: the app's streams already are, so it is handed on as it is.
 */
fun <T : Any> Observable<T>.toV2Observable(): Observable<T> = this

/**
 * A Maybe of the value: empty for null.
 */
fun <T : Any> T?.toMaybe(): Maybe<T> = if (this == null) Maybe.empty() else Maybe.just(this)

/**
 * A source that already is a Maybe, handed on as it is (so that sources of several kinds share one
 * type).
 */
fun <T : Any> Maybe<T>.toMaybe(): Maybe<T> = this
