/*
 * Turns sort intents into single-item result Observables. Loaded options and Idle pass straight
 * through, and applying an option also records an analytics event.
 */
package app.sort

import app.mvi.Actor
import app.mvi.MviIntent
import app.mvi.MviResult
import courier.Courier
import io.reactivex.Observable
import ly.SortAnalyticsEvent
import ny.SortIntent

class SortActionProcessor(
    private val courier: Courier
) : Actor {

  override fun act(intent: MviIntent): Observable<MviResult> {
    // Any intent that is not a SortIntent throws ClassCastException here.
    return handleIntent(intent as SortIntent)
  }

  fun handleIntent(intent: SortIntent): Observable<MviResult> {
    return when (intent) {
      is SortIntent.LoadSortOptions -> {
        Observable.just(SortResult.LoadSortOptions(intent.sortOptions))
      }

      SortIntent.Idle -> Observable.just(SortResult.Idle)

      is SortIntent.ApplySortOption -> handleApplySortOption(intent)
    }
  }

  fun handleApplySortOption(intent: SortIntent.ApplySortOption): Observable<MviResult> {
    // The event is posted as soon as this method is called, before anything subscribes to the
    // returned Observable.
    courier.post(SortAnalyticsEvent(intent.sortOption))
    return Observable.just(SortResult.ApplySortOption(intent.sortOption.data))
  }
}
