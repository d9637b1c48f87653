package tk

import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * This source as an [Observable], so the stream operators (doOnDispose ...) can be chained on it.
 */
fun <T : Any> ObservableSource<T>.asSource(): Observable<T> = Observable.wrap(this)

/** This stream with its error dropped: it ends quietly instead (the caller has already handled it). */
fun <T : Any> Observable<T>.handleErrors(): Observable<T> = onErrorResumeNext(Observable.empty())
