/*
 * Builds one-shot intent streams for an MVI cycle, either from a ViewModel kept in the owner's
 * store or from a source that waits for a resume event. Both wrap a raw ObservableSource as an
 * Observable through connectSource.
 */
package app.mvi

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.events4.LifecycleEventSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.internal.disposables.EmptyDisposable
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

internal fun createMviCycleConnectIntentSource(
  viewModelStoreOwner: ViewModelStoreOwner,
  initialIntent: MviIntent? = null,
  fallbackIntent: MviIntent? = null,
): Observable<MviIntent> {
  return ViewModelProvider(
    viewModelStoreOwner,
    viewModelFactory { initializer {
      // Runs only when the store has no IntentSourceViewModel yet, so later calls with the same
      // owner reuse the stored instance and its intents.
      IntentSourceViewModel(initialIntent = initialIntent, fallbackIntent = fallbackIntent)
    } }
  )
    .get(IntentSourceViewModel::class.java)
    .asObservable()
}

internal fun lifecycleIntentSource(
  viewModelStoreOwner: ViewModelStoreOwner,
  lifecycleEventRelay: LifecycleEventSource,
  initialIntent: MviIntent? = null,
  fallbackIntent: MviIntent? = null,
): Observable<MviIntent> {
  return LifecycleEventIntentSource(
    viewModelStoreOwner,
    lifecycleEventRelay,
    initialIntent,
    fallbackIntent
  ).asObservable()
}

internal fun ObservableSource<MviIntent>.connectSource(): Observable<MviIntent> {
  // Merging a one-element list adapts the raw source into an Observable.
  return Observable.merge(listOf(this))
}

internal fun Observer<*>.completeWithoutValue() {
  // Signals onSubscribe with an empty disposable and then onComplete, so the observer ends with no
  // value.
  EmptyDisposable.complete(this)
}
