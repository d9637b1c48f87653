package app.rx

import io.reactivex.Observable

/** An Observable that emits this one value and completes. */
fun <T : Any> T.toObservable(): Observable<T> = Observable.just(this)
