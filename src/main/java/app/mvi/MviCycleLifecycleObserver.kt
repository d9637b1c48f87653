/*
 * Ties an MviCycle to a lifecycle: the cycle starts on ON_CREATE and is stopped on ON_DESTROY.
 * Pause and resume are pushed into a BehaviorRelay as true and false, and the cycle gets a
 * read-only view of it at start. Because the relay replays its latest value, the cycle sees the
 * current pause state whenever it subscribes.
 */
package app.mvi

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class MviCycleLifecycleObserver : LifecycleEventObserver {
  private val mviCycle: MviCycle
  private val viewExceptionHandler: (Throwable) -> Unit
  private val viewModelExceptionHandler: (Throwable) -> Unit
  private val additionalIntentSources: Collection<Observable<MviIntent>>
  private val disposables: CompositeDisposable = CompositeDisposable()
  private val resumedRelay = BehaviorRelay.create<Boolean>()

  constructor(
    mviCycle: MviCycle,
    viewExceptionHandler: (Throwable) -> Unit,
    viewModelExceptionHandler: (Throwable) -> Unit,
    additionalIntentSources: Collection<Observable<MviIntent>>
  ) {
    this.mviCycle = mviCycle
    this.viewExceptionHandler = viewExceptionHandler
    this.viewModelExceptionHandler = viewModelExceptionHandler
    this.additionalIntentSources = additionalIntentSources
  }

  private fun startMvi() {
    // Paused unless a resume has already been recorded
    val pause = resumedRelay.value != false
    // hide() keeps the cycle from casting the stream back to the relay and pushing values into it.
    val observable = resumedRelay.hide()
    mviCycle.start(
      viewExceptionHandler,
      viewModelExceptionHandler,
      pause,
      observable,
      additionalIntentSources
    )
  }

  fun dispatchIntent(intent: MviIntent) = mviCycle.dispatch(intent)
  /**
   * Runs on ON_DESTROY and stops the cycle.
   */
  fun release() {
    disposables.dispose()
    mviCycle.stop()
  }

  /**
   * The when covers every Event constant, so the handlers that ignore a constant are written out
   * explicitly.
   */
  override fun onStateChanged(source: LifecycleOwner, event: Event) = when (event) {
    Event.ON_CREATE -> {
      startMvi()
    }

    Event.ON_STOP -> {}
    Event.ON_START -> {}
    Event.ON_DESTROY -> {
      release()
    }

    Event.ON_PAUSE -> {
      resumedRelay.accept(true)
    }

    Event.ON_RESUME -> {
      resumedRelay.accept(false)
    }

    Event.ON_ANY -> {}
  }
}
