/*
 * A ViewModel that serves as a one-value intent source: each subscriber synchronously gets one
 * intent, or an immediate completion when that intent is null. Because it lives in a
 * ViewModelStore, the first-subscriber choice is made once per instance, not once per view.
 */
package app.mvi

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.internal.operators.observable.ObservableScalarXMap
import java.util.concurrent.atomic.AtomicBoolean

class IntentSourceViewModel(
  private val initialIntent: MviIntent? = null,
  private val fallbackIntent: MviIntent? = null,
) : ViewModel(),
  ObservableSource<MviIntent> {
  private val isFirstSubscription = AtomicBoolean(true)

  fun <T> emitWith(observer: Observer<in T>, value: T) {
    // ScalarDisposable emits the value and then completes, unless the observer disposed it during
    // onSubscribe.
    ObservableScalarXMap.ScalarDisposable(observer, value).run {
      // onSubscribe must come before run so the observer holds the disposable before any value
      // arrives.
      observer.onSubscribe(this)
      run()
    }
  }

  fun <T> emitOrCompleteWith(observer: Observer<in T>, value: T?) {
    if (value != null) {
      emitWith(observer, value)
    } else {
      observer.completeWithoutValue()
    }
  }

  fun asObservable(): Observable<MviIntent> {
    return connectSource()
  }

  // The first subscriber receives the initial intent, later ones the fallback
  override fun subscribe(observer: Observer<in MviIntent>) {
    // Only one caller can flip the flag from true, so concurrent subscribers cannot both receive
    // initialIntent.
    if (isFirstSubscription.compareAndSet(true, false)) {
      emitOrCompleteWith(observer, initialIntent)
    } else {
      emitOrCompleteWith(observer, fallbackIntent)
    }
  }
}
