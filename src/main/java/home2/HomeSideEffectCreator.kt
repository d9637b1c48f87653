package home2

import app.mvi.MviResult
import app.mvi.SideEffect
import app.mvi.SideEffectFactory
import app.mvi.ViewState

class HomeSideEffectCreator(private val homeTabIndex: Int) : SideEffectFactory {

  override fun createSideEffect(result: MviResult, currentViewState: ViewState, nextViewState: ViewState): SideEffect? {
    return createSideEffect(result as HomeResult, currentViewState as HomeViewState, nextViewState as HomeViewState)
  }

  private fun createSideEffect(result: HomeResult, currentViewState: HomeViewState, nextViewState: HomeViewState): SideEffect? {
    return when {
      // Back is judged on the state before reduction: finish only when the home tab was already
      // selected.
      result == HomeResult.Back -> when (homeTabIndex) {
        currentViewState.selectedTabIndex -> ActivityModule2.Finish
        else -> null
      }
      result is HomeResult.Reselect -> ActivityModule2.ReselectTab(result.tab)
      // No InitialTab is produced when the tab list is empty or the index is out of range.
      result is HomeResult.Initialize -> nextViewState.selectedTab?.let {
        ActivityModule2.InitialTab(it)
      }
      result is HomeResult.Navigate -> ActivityModule2.NavigateTo(result.uri)
      result is HomeResult.Select -> ActivityModule2.SelectTab(result.tab)
      else -> null
    }
  }
}
