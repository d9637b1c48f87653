package browse.landing

import app.analytics3.AppConfig
import app.mvi.MviViewModel

/**
 * [MviViewModel] implementation for the browse landing screen.
 */
class BrowseLandingStateMachine(
  resultFactory: BrowseLandingActionProcessor,
  viewStateFactory: BrowseLandingReducer,
  sideEffectFactory: BrowseLandingSideEffectFactory,
  defaultViewState: BrowseLandingViewState,
  exceptionHandler: (Throwable) -> Unit,
  breadCrumber: AppConfig,
) : MviViewModel(
  resultFactory = resultFactory,
  viewStateFactory = viewStateFactory,
  defaultViewState = defaultViewState,
  sideEffectFactory = sideEffectFactory,
  exceptionHandler = exceptionHandler,
  breadCrumber = breadCrumber,
)
