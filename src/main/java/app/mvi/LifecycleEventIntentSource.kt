/*
 * Gives each subscriber at most one intent, delayed until the next Resume event from the relay.
 * Which intent is chosen depends on a flag kept in a ViewModel from the owner's store, so the
 * initial intent is handed out once across recreations and all later resolutions get the fallback.
 * A null choice completes the subscriber with no value.
 */
package app.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.events4.LifecycleEvent
import app.events4.LifecycleEventSource
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

class LifecycleEventIntentSource(
  viewModelStoreOwner: ViewModelStoreOwner,
  private val lifecycleEventRelay: LifecycleEventSource,
  private val initialIntent: MviIntent?,
  private val fallbackIntent: MviIntent?,
) : ObservableSource<MviIntent> {
  /**
   * The ViewModel is looked up by class, so every LifecycleEventIntentSource built with the same
   * owner shares this one flag.
   */
  private val firstSubscriptionGate = ViewModelProvider(
    viewModelStoreOwner,
    viewModelFactory { initializer {
      FirstSubscriptionViewModel()
    } }
  ).get(FirstSubscriptionViewModel::class.java)

  fun asObservable(): Observable<MviIntent> {
    return connectSource()
  }

  override fun subscribe(observer: Observer<in MviIntent>) {
    val hasInitialIntent = initialIntent != null
    val hasFallbackIntent = fallbackIntent != null
    // With both intents null the observer completes at once, without waiting for a resume.
    if (hasInitialIntent || hasFallbackIntent) {
      // take(1) uses only the first Resume after subscribing; the stream completes once that
      // event's Maybe finishes.
      lifecycleEventRelay
        .observe(LifecycleEvent.Resume::class.java)
        .take(1)
        .flatMapMaybe { event ->
          resolveIntent(event)
        }
        .subscribe(observer)
    } else {
      observer.completeWithoutValue()
    }
  }

  private fun resolveIntent(event: LifecycleEvent.Resume): MaybeSource<MviIntent> {
    // The flag flips when a resume arrives, not at subscribe time, so a subscriber that never sees
    // a resume does not use up the initial intent.
    val isFirstSubscription = firstSubscriptionGate.isFirstSubscription.compareAndSet(true, false)
    return if (isFirstSubscription) {
      initialIntent
    } else {
      fallbackIntent
    }.maybeIntent()
  }

  /**
   * Null becomes an empty Maybe; e.g. with a set initial intent and a null fallback, every
   * resolution after the first emits nothing and just completes.
   */
  private fun MviIntent?.maybeIntent(): Maybe<MviIntent> {
    return if (this != null) {
      Maybe.just(this)
    } else {
      Maybe.empty()
    }
  }

  class FirstSubscriptionViewModel : ViewModel() {
    val isFirstSubscription = AtomicBoolean(true)
  }
}
