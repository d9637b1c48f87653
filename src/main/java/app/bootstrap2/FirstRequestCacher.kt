package app.bootstrap2

import android.os.SystemClock
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.concurrent.atomic.AtomicInteger
import app.logging.Logger

/**
 * With an allowance of 2, the first call stores its wrapped request and the second takes and
 * clears it. Every later call goes straight to the delegate.
 */
abstract class FirstRequestCacher {

	// Number of calls that may still be served from the cached first request
	private val pendingAllowance = AtomicInteger(2)

	@Volatile
	private var cachedRequest: Request? = null

	/**
	 * Deferred so the allowance is spent at subscription, not when the stream is built.
	 */
	fun <T : Any> cachedObservable(key: Any, delegate: () -> Observable<T>): Observable<T> = Observable.defer {
		deferCachedObservable(key, delegate)
	}

	fun <T : Any> cachedSingle(key: Any, delegate: () -> Single<T>): Single<T> = Single.defer {
		deferCachedSingle(key, delegate)
	}

	/**
	 * Observable form of [cachedIfInWindowOrDelegate], wrapping the delegate with [Observable.cache].
	 */
	private fun <T : Any> deferCachedObservable(key: Any, delegate: () -> Observable<T>): ObservableSource<T> =
		cachedIfInWindowOrDelegate(key, delegate, Observable<T>::cache)

	/**
	 * Single form of [cachedIfInWindowOrDelegate], wrapping the delegate with [Single.cache].
	 */
	private fun <T : Any> deferCachedSingle(key: Any, delegate: () -> Single<T>): SingleSource<T> =
		cachedIfInWindowOrDelegate(key, delegate, Single<T>::cache)

	/**
	 * While the allowance lasts, the first call stores the wrapped delegate result and the next call takes it,
	 * provided the key matches and the stored request is less than a minute old. Otherwise the delegate is used.
	 */
	@Suppress("UNCHECKED_CAST")
	private fun <R : Any> cachedIfInWindowOrDelegate(key: Any, delegate: () -> R, cacheWrap: (R) -> R): R =
		if (pendingAllowance.getAndDecrement() > 0) {
			// The lock makes take-or-store atomic. The wrapped cache() lets both calls share one
			// delegate run.
			synchronized(this) {
				cachedRequest?.also { cachedRequest = null }
					?: Request(key, cacheWrap(delegate())).also {
						cachedRequest = it
					}
			}.takeIf { key == it.key && SystemClock.uptimeMillis() - it.creation < 60_000L }?.also {
				return it.value as R
			}

			// This line is reached when keys differ or the stored request is 60 000 ms old or
			// older.
			Logger.current().debug("Home prefetch dropped (failed) due to different keys (parameters?)!")

			delegate()
		} else {
			delegate()
		}

	/**
	 * uptimeMillis pauses in deep sleep, so the minute counts awake time only.
	 */
	private data class Request(
		val key: Any,
		val value: Any,
		val creation: Long = SystemClock.uptimeMillis()
	)
}
