/*
 * Turns browse landing intents into streams of BrowseResult for the MVI loop. act casts the intent
 * and processIntent picks a stream per intent kind: Load and Reload read the repository, and the
 * other intents emit one result at once. Repository failures pass through the shared transformer,
 * which reports them through the courier and swaps the error for LoadFailed, so the stream
 * completes instead of erroring.
 */
package browse.landing

import app.data.source.ResultSource
import app.data.source.SourceResult
import app.mvi.Actor
import app.mvi.MviIntent
import courier.Courier
import event.Event
import intents.BrowseLandingIntent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import app.telemetry.NetworkEvent

/**
 * [Actor] implementation for the browse landing screen.
 */
class BrowseLandingActionProcessor(
  private val courier: Courier,
  private val repository: ResultSource
) : Actor {

  /**
   * Built once and reused by every load, so all loads report and recover from errors the same way.
   */
  private val transformer = ObservableTransformer<BrowseResult, BrowseResult> {
    withErrorHandling(it)
  }

  override fun act(intent: MviIntent): Observable<BrowseResult> {
    // Any other MviIntent type fails the cast with a ClassCastException.
    return processIntent(intent as BrowseLandingIntent)
  }

  @Suppress("UNCHECKED_CAST")
  private fun loadContent(): Observable<BrowseResult> {
    val toLoadContent: (SourceResult) -> BrowseResult.LoadContent =
      { BrowseResult.LoadContent(it.data) }
    // Error handling wraps only the repository stream, so Loading is always emitted, ahead of the
    // content or LoadFailed. The source's Single is raw, so it is read as one of SourceResult.
    return (repository.load() as Single<SourceResult>).map(toLoadContent)
      .toObservable()
      .compose(transformer)
      .startWith(Observable.just(BrowseResult.Loading))
  }

  private fun processIntent(intent: BrowseLandingIntent): Observable<BrowseResult> {
    return when (intent) {
      // Reload takes the same path as Load, so each emits Loading and then LoadContent or
      // LoadFailed.
      BrowseLandingIntent.Load, BrowseLandingIntent.Reload -> loadContent()
      BrowseLandingIntent.Reset -> Observable.just(BrowseResult.Idle)
      is BrowseLandingIntent.NavigateToEntity -> Observable.just(BrowseResult.NavigateToEntity(intent.cardAction))
      BrowseLandingIntent.Restart -> Observable.just(BrowseResult.Restart)
      is BrowseLandingIntent.SaveScrollState -> Observable.just(BrowseResult.SaveScrollState(intent.scrollState))
    }
  }

  /**
   * doOnError runs before the resume, so each failure is reported once and then replaced by
   * exactly one LoadFailed.
   */
  private fun withErrorHandling(upstream: Observable<BrowseResult>): ObservableSource<BrowseResult> {
    return upstream.doOnError { reportError(it) }
      .onErrorResumeNext(Observable.just(BrowseResult.LoadFailed))
  }

  /**
   * Each error dispatches two events in order: the network event carrying the throwable, then the
   * plain Event.
   */
  private fun reportError(throwable: Throwable) {
    courier.dispatch(NetworkEvent(throwable))
    courier.dispatch(Event)
  }
}
