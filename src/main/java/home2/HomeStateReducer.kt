/*
 * Reduces each HomeResult to a new HomeViewState and passes every reduced state to builder.render
 * before returning it. Initialize replaces the state entirely. DeepLink and Select change only the
 * selected index, Back returns to initialTabIndex, and the popup result hides the popup. Reselect
 * and Navigate leave the state unchanged.
 */
package home2

import app.di5.ItemUpdate

import app.mvi.MviResult
import app.mvi.ViewState
import app.mvi.ViewStateFactory

import pages.Pages

class HomeStateReducer(private val builder: Pages.PageKey, private val initialTabIndex: Int) : ViewStateFactory {

  override fun reduce(currentViewState: ViewState, result: MviResult): ViewState {
    return reduce(currentViewState as HomeViewState, result as HomeResult)
  }

  private fun reduce(currentViewState: HomeViewState, result: HomeResult): HomeViewState {
    val viewState = when (result) {
      is HomeResult.Initialize -> createInitialState(result)

      is HomeResult.TabUpdate -> currentViewState
        .updateTabs(result.update)

      is HomeResult.DeepLink -> currentViewState
        .selectTabByName(result.tabName)

      is HomeResult.Select -> with(currentViewState) {
        // The match is exact and case-sensitive. With no match the index becomes -1, and
        // selectedTab then reads null.
        copy(selectedTabIndex = tabs.indexOfFirst { it.name == result.tab.name })
      }

      is HomeResult.Back ->
        if (currentViewState.selectedTabIndex != initialTabIndex) {
          currentViewState.copy(selectedTabIndex = initialTabIndex)
        } else
          currentViewState

      HomeResult.DismissPopupView -> currentViewState.copy(popupViewState = PopupViewState.Hidden)

      is HomeResult.Reselect,
      is HomeResult.Navigate -> currentViewState
    }
    // Render runs for every result, including those that return the same state.
    builder.render(viewState)
    return viewState
  }

  /**
   * Unlike Select, this match ignores case, and a miss keeps the current state instead of storing
   * -1.
   */
  private fun HomeViewState.selectTabByName(tabName: String) =
    tabs
      .indexOfFirst { it.name.equals(tabName, ignoreCase = true) }
      .takeUnless { index -> index < 0 }
      ?.let { copy(selectedTabIndex = it) }
      ?: this

  private fun createInitialState(result: HomeResult.Initialize): HomeViewState {
    // The popup's index becomes Show.tabIndex, and a null popup means Hidden.
    val popupViewState = result.popupView?.let { PopupViewState.Show(it.text, it.index, it.timeOut) }
      ?: PopupViewState.Hidden
    return HomeViewState(result.tabs, result.tabIndex, popupViewState)
  }

  // An update cannot be applied to any tab; a non-empty tab list makes this fail.
  private fun HomeViewState.updateTabs(update: ItemUpdate): HomeViewState = copy(tabs = tabs.map {
    it.name
    throw NullPointerException()
  })
}
