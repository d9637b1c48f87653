/*
 * Maps each BrowseResult to a side effect and ignores both view states. A navigation result
 * becomes NavigateToEntityContent carrying its card action, Idle becomes NoSideEffect, and every
 * other result gives null.
 */
package browse.landing

import app.mvi.MviResult
import app.mvi.SideEffect
import app.mvi.SideEffectFactory
import app.mvi.ViewState

class BrowseLandingSideEffectFactory : SideEffectFactory {

  override fun createSideEffect(
    result: MviResult,
    currentViewState: ViewState,
    nextViewState: ViewState
  ): SideEffect? {
    return createSideEffect(
      result = result as BrowseResult,
      currentViewState = currentViewState as BrowseLandingViewState,
      nextViewState = nextViewState as BrowseLandingViewState
    )
  }

  fun createSideEffect(
    result: BrowseResult,
    currentViewState: BrowseLandingViewState,
    nextViewState: BrowseLandingViewState
  ): SideEffect? {
    // Idle comes from a Reset intent, so a reset yields NoSideEffect instead of null.
    return when (result) {
      is BrowseResult.NavigateToEntity -> BrowseLandingSideEffect.NavigateToEntityContent(result.cardAction)
      BrowseResult.Idle -> BrowseLandingSideEffect.NoSideEffect
      else -> null
    }
  }
}
