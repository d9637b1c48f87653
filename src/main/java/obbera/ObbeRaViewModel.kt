/*
 * Wires this feature's processor, reducer, side-effect factory and default state into the shared
 * MVI base, which receives them in its own argument order.
 */
package obbera

import app.analytics3.AppConfig
import app.mvi.MviViewModel

class ObbeRaViewModel(
  resultFactory: ObbeRaActionProcessor,
  viewStateFactory: ObbeRaReducer,
  sideEffectFactory: ObbeRaSideEffectFactory,
  defaultViewState: ObbeRaViewState,
  breadCrumber: AppConfig,
  exceptionHandler: (Throwable) -> Unit
) : MviViewModel(
  resultFactory,
  viewStateFactory,
  defaultViewState,
  sideEffectFactory,
  exceptionHandler,
  breadCrumber
)
