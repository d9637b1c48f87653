/*
 * Folds each BrowseResult into the next BrowseLandingViewState. reduce casts the generic types and
 * hands off to reduceResult, which picks one case per result. Load results set the content phase,
 * scroll saves keep the Parcelable, Idle and navigation return the state unchanged, and Restart
 * wraps the content in Reinitialize.
 */
package browse.landing

import app.mvi.MviResult
import app.mvi.ViewState
import app.mvi.ViewStateFactory

/**
 * [ViewStateFactory] for [BrowseLandingStateMachine].
 */
class BrowseLandingReducer : ViewStateFactory {

  override fun reduce(
    currentViewState: ViewState,
    result: MviResult
  ): ViewState {
    return reduceResult(
      currentViewState as BrowseLandingViewState,
      result as BrowseResult
    )
  }

  fun reduceResult(
    currentViewState: BrowseLandingViewState,
    result: BrowseResult
  ): BrowseLandingViewState {
    return when (result) {
      is BrowseResult.LoadContent -> loadContent(result)
      BrowseResult.LoadFailed -> currentViewState.copy(content = BrowseLandingContent.ErrorContent)
      BrowseResult.Loading -> currentViewState.copy(content = BrowseLandingContent.LoadingContent)
      BrowseResult.Idle -> currentViewState
      is BrowseResult.SaveScrollState -> currentViewState.copy(scrollState = result.scrollState)
      is BrowseResult.NavigateToEntity -> currentViewState
      BrowseResult.Restart -> reinitialize(currentViewState)
    }
  }

  /**
   * Builds a fresh state rather than a copy, so scrollState falls back to its null default on
   * every successful load.
   */
  private fun loadContent(result: BrowseResult.LoadContent): BrowseLandingViewState {
    // Keyed by the block id. A duplicate id keeps its first position but takes the last component's
    // value.
    val map = result.data.map { it.block.id to it }.toMap().toMutableMap()
    return BrowseLandingViewState(cardMap = map, content = BrowseLandingContent.LoadedContent)
  }

  private fun reinitialize(currentViewState: BrowseLandingViewState): BrowseLandingViewState {
    // Unwraps an existing Reinitialize so restarts never nest: restarting
    // Reinitialize(LoadedContent) again still gives Reinitialize(LoadedContent), not a double
    // wrap.
    val toStore = when (val current = currentViewState.content) {
      is BrowseLandingContent.Reinitialize -> current.previous
      else -> currentViewState.content
    }
    return currentViewState.copy(content = BrowseLandingContent.Reinitialize(toStore))
  }
}
