/*
 * Produces ObbeRaSideEffect only for an Error result, ignoring both view states; every other
 * result gives no side effect.
 */
package obbera

import app.mvi.SideEffect
import app.mvi.SideEffectFactory
import app.mvi.ViewState
import app.mvi.MviResult

class ObbeRaSideEffectFactory : SideEffectFactory {

  override fun createSideEffect(
    result: MviResult,
    currentViewState: ViewState,
    nextViewState: ViewState
  ): SideEffect? {
    // The casts throw if a result or state of another type reaches this factory.
    return sideEffectFor(
      result as ObbeRaResult,
      currentViewState as ObbeRaViewState,
      nextViewState as ObbeRaViewState
    )
  }

  fun sideEffectFor(
    result: ObbeRaResult,
    currentViewState: ObbeRaViewState,
    nextViewState: ObbeRaViewState
  ): SideEffect? = when (result) {

    is ObbeRaResult.Error -> ObbeRaSideEffect
    else -> null
  }
}
