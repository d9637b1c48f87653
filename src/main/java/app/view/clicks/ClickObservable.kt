/*
 * Emits Unit for each click on a view. A listener is installed on subscribe and removed again on
 * dispose.
 */
package app.view.clicks

import android.view.View
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class ClickObservable(private val view: View) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        // When checkMainThread returns false, no listener is installed.
        if (!checkMainThread(observer)) {
            return
        }

        val listener: Listener = Listener(view, observer)
        // onSubscribe runs before setOnClickListener, so the observer holds the disposable before
        // any click can arrive.
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }
    internal class Listener(val view: View, val observer: Observer<in Unit>) : MainThreadDisposable(), View.OnClickListener {
        override fun onClick(v: View) {
            // Clicks that arrive after disposal are dropped.
            if (!isDisposed()) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            view.setOnClickListener(null)
        }
    }
}
