/*
 * Immutable home-screen state. selectedTab reads null when selectedTabIndex is outside the list,
 * such as -1.
 */
package home2

import app.mvi.ViewState

import hometab.HomeTab

data class HomeViewState(
  val tabs: List<HomeTab> = emptyList(),
  val selectedTabIndex: Int,
  val popupViewState: PopupViewState = PopupViewState.Hidden)
  : ViewState {

  val selectedTab: HomeTab? get() = tabs.takeIf { it.indices.contains(selectedTabIndex) }
    ?.get(selectedTabIndex)
}
