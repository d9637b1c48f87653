/*
 * Supplies an Observable that completes at once without emitting items.
 */
package app.di2

import io.reactivex.Observable

class EmptyObservableProvider {
    fun emptyObservable(): Observable<*> = Observable.empty<Any>()
}
