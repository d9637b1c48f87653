/*
 * Binds the bootstrap processor, reducer, side-effect factory and initial state into the shared
 * MVI view model.
 */
package app.bootstrap

import app.analytics3.AppConfig
import app.mvi.MviViewModel

class BootstrapViewModel(
    resultFactory: BootstrapProcessor,
    viewStateFactory: BootstrapViewStateReducer,
    sideEffectFactory: BootstrapSideEffectFactory,
    defaultViewState: BootstrapViewState,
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
