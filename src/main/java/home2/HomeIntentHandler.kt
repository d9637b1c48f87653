/*
 * Turns home-screen events into streams of HomeResult values for the MVI store. act casts each
 * intent to HomeEvent and dispatches it. Initialize fetches the tabs, posts TabsLoadedEvent, then
 * emits one Initialize result, any alert navigation, and tab updates, in that order. Select and
 * Reselect post a navigation event on the courier before emitting. The "showHomePopupView"
 * preference links the two popup paths: once dismissal sets it, later initializations pass no
 * popup view.
 */
package home2

import android.content.SharedPreferences
import android.net.Uri

import androidx.core.content.edit

import app.di5.ItemsSource
import app.di5.ItemUpdate

import app.home.HomeEvent

import app.mvi.Actor
import app.mvi.MviIntent

import app.repository.DataSource2

import config.EventTracker

import hometab.HomeTab

import io.reactivex.Maybe
import io.reactivex.Observable

import courier.Courier

import navigation.NavClickEvent
import navigation.NavTapEvent
import navigation.TabsLoadedEvent

class HomeIntentHandler(
  private val configurationService: EventTracker,
  private val tabUpdateRepository: ItemsSource,
  private val aldeRaStatusRepository: DataSource2,
  private val courier: Courier,
  private val sharedPreferences: SharedPreferences) :
  Actor {

  /**
   * Any intent that is not a HomeEvent fails the cast with a ClassCastException.
   */
  override fun act(intent: MviIntent): Observable<HomeResult> = handleIntent(intent as HomeEvent)

  private fun dismissPopupView(): Observable<HomeResult> {
    // The core-ktx edit defaults to an asynchronous apply, so the result is emitted without
    // waiting for the write.
    sharedPreferences.edit {
      putBoolean("showHomePopupView", true)
    }
    return Observable.just(HomeResult.DismissPopupView)
  }

  private fun handleIntent(intent: HomeEvent): Observable<HomeResult> {
    return when (intent) {
      is HomeEvent.Initialize -> loadTabs(intent)
      is HomeEvent.DeepLink -> Observable.just(HomeResult.DeepLink(intent.tabName))

      is HomeEvent.Select -> with(HomeResult.Select(intent.tab)) {
        // The event is posted while the intent is handled, before the result reaches any
        // subscriber.
        courier.post(NavTapEvent(intent.tab)); Observable.just(this)
      }
      is HomeEvent.Reselect -> with(HomeResult.Reselect(intent.tab)) {
        courier.post(NavClickEvent(intent.tab)); Observable.just(this)
      }
      HomeEvent.BackPressed -> Observable.just(HomeResult.Back)

      HomeEvent.DismissPopupView -> dismissPopupView()
    }
  }

  private fun observeAlertNavigation(): Maybe<HomeResult> {
    val mapper: (Uri) -> HomeResult = HomeResult::Navigate
    // If the Maybe completes empty, it adds nothing to the concatenated stream in initializeTabs.
    return aldeRaStatusRepository.load().map(mapper)
  }

  private fun observeTabUpdates(tabs: List<HomeTab>): Observable<HomeResult> {
    val mapper: (ItemUpdate) -> HomeResult = HomeResult::TabUpdate
    return tabUpdateRepository.observeItems(tabs)
      .map(mapper)
      .onErrorResumeNext(Observable.empty())
  }

  /**
   * If fetching the tabs fails, no TabsLoadedEvent is posted and the error passes downstream.
   */
  private fun loadTabs(intent: HomeEvent.Initialize): Observable<HomeResult> = configurationService.fetchTabs()
    .doOnSuccess(::notifyTabsLoaded)
    .flatMapObservable { tabs -> initializeTabs(intent, tabs) }

  private fun initializeTabs(intent: HomeEvent.Initialize, tabs: List<HomeTab>): Observable<HomeResult> {
    // Matching ignores case, and a miss gives -1, which is clamped to 0. For tabs Home and Feed,
    // "feed" gives 1 and "other" gives 0.
    val initialTabIndex = tabs.indexOfFirst { it.name.equals(intent.tabName, ignoreCase = true) }.coerceAtLeast(0)
    val popupViewToShow = intent.popupView.takeUnless { sharedPreferences.getBoolean("showHomePopupView", false) }
    // concatWith subscribes to each source only after the previous one completes, so tab updates
    // start after alert navigation finishes.
    return Observable.just<HomeResult>(HomeResult.Initialize(tabs, initialTabIndex, popupViewToShow))
      .concatWith(observeAlertNavigation())
      .concatWith(observeTabUpdates(tabs))
  }

  private fun notifyTabsLoaded(tabs: List<HomeTab>) {
    courier.post(TabsLoadedEvent)
  }
}
