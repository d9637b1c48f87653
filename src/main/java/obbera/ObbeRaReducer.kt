/*
 * Maps each result to the next view state: Initialize becomes Loaded with its details and mode,
 * Empty2 becomes NoAlerts, Cancelled becomes Failed, and Error returns the current state
 * unchanged.
 */
package obbera

import app.mvi.MviResult
import app.mvi.ViewState
import app.mvi.ViewStateFactory

class ObbeRaReducer : ViewStateFactory {

  /**
   * Both casts throw when handed a state or result of another type.
   */
  override fun reduce(currentViewState: ViewState, result: MviResult): ViewState =
    reduceViewState(currentViewState as ObbeRaViewState, result as ObbeRaResult)

  fun reduceViewState(
    currentViewState: ObbeRaViewState,
    result: ObbeRaResult
  ): ObbeRaViewState {
    return when (result) {
      is ObbeRaResult.Initialize -> {
        val alert = result.obbeRaComponentDetails
        val type = result.type
        ObbeRaViewState(ObbeRaViewState.ObbeRaState.Loaded(alert, type))
      }

      is ObbeRaResult.Error -> currentViewState

      is ObbeRaResult.Empty2 -> {
        ObbeRaViewState(ObbeRaViewState.ObbeRaState.NoAlerts)
      }

      is ObbeRaResult.Cancelled -> {
        ObbeRaViewState(ObbeRaViewState.ObbeRaState.Failed)
      }
    }
  }
}
