/*
 * Turns list impressions into next-page load requests. Impressions enter through emitEvent into a
 * subject, and the init chain keeps only events near the list end that have a next-page id and a
 * paging object different from the last served one. A repeat of the last served page id is held
 * back until the repeat interval has passed, and that wait is dropped on pause. Survivors dispatch
 * a LoadPage action and become lastEvent, which the filters and the delay step read.
 */
package prinotia.view

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.feed.component.PageRequestParameters
import app.feed2.PrinoTiaAction
import app.feed2.createPageRequestFromSource
import component.feed.PrinoTiaConfiguration
import component.feed.PagingState
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * How long a request for the page that was served last waits after that serving.
 */
internal fun repeatedPageRequestDelayMillis(): Long = 1_000L

/**
 * Requests the next feed page when an item close to the end of the list is shown.
 */
class ImpressionTracker(
  private val windowSize: Int,
  private val produceIntent: (PrinoTiaAction) -> Unit,
  private val lifecycle: Lifecycle,
  private val mainThreadScheduler: Scheduler
) {

  /**
   * Only emitEvent pushes into this subject; the single subscription is made in init.
   */
  private val events = PublishSubject.create<Event>()
  /**
   * Null until the first request is dispatched; written only by emitViewEvent, with servedAt set.
   */
  private var lastEvent: Event? = null

  constructor(
    windowSize: Int,
    produceIntent: (PrinoTiaAction) -> Unit,
    lifecycle: Lifecycle
  ) : this(windowSize, produceIntent, lifecycle, AndroidSchedulers.mainThread())

  /**
   * switchMapMaybe drops a still-delayed request as soon as a newer event passes the filters, so
   * at most one request waits at a time.
   */
  init {
    events
        .filter(::isRecent)
        .filter(::hasPageId)
        .filter(::differsFromLast)
        .switchMapMaybe(::fetchOrDefer)
        .subscribe(::emitViewEvent)
  }

  fun emitEvent(forIndex: Int, itemCount: Int, withConfiguration: PrinoTiaConfiguration) {
    events.onNext(Event(forIndex, itemCount, withConfiguration))
  }

  private fun Long?.unboxOrZero() = this ?: 0L

  /**
   * With windowSize 5 and itemCount 20, indices 15 and up pass, while 14 and below are ignored.
   */
  private fun isRecent(event: Event) = with(event) {
    itemCount - windowSize <= forIndex
  }

  private fun hasPageId(event: Event) =
    !event.configuration.extractId().isNullOrBlank()

  /**
   * Identity comparison: the same paging instance is filtered out, but an equal, newly built one
   * passes.
   */
  private fun differsFromLast(event: Event) =
    event.configuration.paging !== lastEvent?.configuration?.paging

  private fun fetchOrDefer(event: Event) = Maybe
    .just(event)
    .delayIfRepeated(event)

  private fun emitViewEvent(event: Event) {
    // Cannot fail here, because hasPageId has already rejected events without an id.
    val pageId = requireNotNull(event.configuration.extractId())
    val requestParameters = event.configuration.createPageRequestFromSource(PageRequestParameters.NonInitial(pageId))
    produceIntent(PrinoTiaAction.LoadPage(requestParameters, pageId))
    // Mark event as having been submitted at a particular time
    lastEvent = event.copy(servedAt = android.os.SystemClock.elapsedRealtime())
  }

  private fun Maybe<Event>.delayIfRepeated(event: Event): Maybe<Event> {
    val pageId = requireNotNull(event.configuration.extractId())

    // The same page requested again right after the last one is delayed
    // until the repeat interval has passed
    val nullableLast = lastEvent
    val now = android.os.SystemClock.elapsedRealtime()

    val lastServedAt = nullableLast?.servedAt.unboxOrZero()
    val behindSchedule = now - lastServedAt
    // Served at 10_000 and now 10_400 gives 1_000 - 400 = 600 ms still to wait; zero or less means
    // no wait.
    val remainingDelay = repeatedPageRequestDelayMillis() - behindSchedule

    return when {
      nullableLast == null -> this
      // A different page id is requested at once, whatever the timing.
      nullableLast.configuration.extractId() != pageId -> this
      (0 < remainingDelay) -> disposeOnPause(
          this.delay(remainingDelay, TimeUnit.MILLISECONDS).observeOn(mainThreadScheduler)
      )
      else -> this
    }
  }

  private fun disposeOnPause(source: Maybe<Event>): Maybe<Event> {
    // Holds the subscription so the lifecycle observer can dispose it later from onPause.
    val onPauseObserver = Ref.ObjectRef<Disposable>()
    val disposeOnStopObserver = DisposeOnPauseObserver(onPauseObserver, lifecycle)
    return source
      .doOnSubscribe { disposable ->
        onPauseObserver.element = disposable
        // If the screen is not resumed when the wait starts, the request is dropped at once
        // instead of firing later.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
          lifecycle.addObserver(disposeOnStopObserver)
        } else {
          disposable.dispose()
        }
      }
      .doAfterTerminate {
        // The observer is removed on every ending: success, empty, error or dispose.
        lifecycle.removeObserver(disposeOnStopObserver)
      }
      .doOnError {
        lifecycle.removeObserver(disposeOnStopObserver)
      }
      .doOnDispose {
        lifecycle.removeObserver(disposeOnStopObserver)
      }
  }

  private class DisposeOnPauseObserver(
    private val onPauseObserver: Ref.ObjectRef<Disposable>,
    private val lifecycle: Lifecycle
  ) : DefaultLifecycleObserver {
    /**
     * Disposing stops the delayed request from emitting, so nothing is loaded after a pause; the
     * observer then unregisters itself.
     */
    override fun onPause(owner: LifecycleOwner) {
      onPauseObserver.element?.dispose()
      lifecycle.removeObserver(this)
    }
  }

  /**
   * Only a HasNextPage state yields an id; every other paging state gives null and the event is
   * filtered out.
   */
  private fun PrinoTiaConfiguration.extractId() = when (val state = paging) {
    is PagingState.HasNextPage -> state.nextPageId()
    else -> null
  }

  /**
   * servedAt stays null until the event is dispatched and stored as lastEvent.
   */
  data class Event(
    val forIndex: Int,
    val itemCount: Int,
    val configuration: PrinoTiaConfiguration,
    val servedAt: Long? = null
  )
}
