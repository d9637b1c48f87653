/*
 * Maps sort results to side effects without looking at either view state. Idle gives NoEffect,
 * ApplySortOption gives an ApplySortOption effect with the same option, and LoadSortOptions gives
 * null.
 */
package app.sort

import app.mvi.MviResult
import app.mvi.SideEffect
import app.mvi.SideEffectFactory
import app.mvi.ViewState

class SortSideEffectFactory : SideEffectFactory {
  override fun createSideEffect(
      result: MviResult,
      currentViewState: ViewState,
      nextViewState: ViewState
  ): SideEffect? {
    // A result that is not a SortResult, or a state that is not a SortMenuViewState, throws
    // ClassCastException.
    return reduceResult(
        result as SortResult,
        currentViewState as SortMenuViewState,
        nextViewState as SortMenuViewState
    )
  }

  fun reduceResult(
      result: SortResult,
      currentViewState: SortMenuViewState,
      nextViewState: SortMenuViewState
  ): SideEffect? {
    return when (result) {
      SortResult.Idle -> SortEffect.NoEffect
      is SortResult.ApplySortOption -> SortEffect.ApplySortOption(result.sortOption)
      else -> null
    }
  }
}
