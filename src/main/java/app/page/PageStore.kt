/*
 * Wires the page action processor, reducer, default state, side-effect factory, error handler and
 * config into an MviViewModel, adding no behavior of its own.
 */
package app.page

import app.analytics3.AppConfig
import app.mvi.MviViewModel

class PageStore(
    resultFactory: PageActionProcessor,
    viewStateFactory: PageReducer,
    defaultViewState: PageViewState,
    sideEffectFactory: PageSideEffectFactory,
    exceptionHandler: (Throwable) -> Unit,
    breadCrumber: AppConfig
) : MviViewModel(
    resultFactory,
    viewStateFactory,
    defaultViewState,
    sideEffectFactory,
    exceptionHandler,
    breadCrumber
)
