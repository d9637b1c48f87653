/*
 * Picks the one-off side effect for each result, if any, after the reducer has computed the next
 * state. Initialize and Select open a tab, Reselect and Navigate map directly to their effects,
 * Back may finish, and DeepLink and DismissPopupView produce nothing.
 */
package home2

import app.mvi.MviResult
import app.mvi.SideEffect
import app.mvi.SideEffectFactory
import app.mvi.ViewState
import homestate.HomeSideEffect

class HomeSideEffectCreator(private val homeTabIndex: Int) : SideEffectFactory {

  override fun createSideEffect(result: MviResult, currentViewState: ViewState, nextViewState: ViewState): SideEffect? {
    // Both states must be HomeViewState and the result a HomeResult, or the casts throw.
    return createSideEffect(result as HomeResult, currentViewState as HomeViewState, nextViewState as HomeViewState)
  }

  private fun createSideEffect(result: HomeResult, currentViewState: HomeViewState, nextViewState: HomeViewState): SideEffect? {
    return when {
      // This reads the current state, not the next one. With homeTabIndex 0, Back while tab 2 is
      // selected yields null; only a Back with tab 0 already selected yields Finish.
      result == HomeResult.Back -> when (homeTabIndex) {
        currentViewState.selectedTabIndex -> HomeSideEffect.Finish
        else -> null
      }
      result is HomeResult.Reselect -> HomeSideEffect.ReselectTab(result.tab)
      // No tab is selected when the tab list is empty or the index is out of range.
      result is HomeResult.Initialize -> nextViewState.selectedTab?.let {
        HomeSideEffect.SelectTab(it)
      }
      result is HomeResult.Navigate -> HomeSideEffect.OpenDeepLink(result.uri)
      result is HomeResult.Select -> HomeSideEffect.SelectTab(result.tab)
      else -> null
    }
  }
}
