/*
 * Wires the menu actor, reducer and side-effect factory into the shared MVI view model, starting
 * from the given default state, and adds no behaviour of its own.
 */
package app.menu

import app.analytics3.AppConfig

import app.mvi.MviViewModel

class MenuViewModel(
    resultFactory: MenuActionProcessor,
    viewStateFactory: MenuReducer,
    sideEffectFactory: MenuSideEffectFactory,
    defaultViewState: ViewMenuViewState,
    exceptionHandler: ((Throwable) -> Unit),
    breadCrumber: AppConfig
) : MviViewModel(
    resultFactory = resultFactory,
    viewStateFactory = viewStateFactory,
    defaultViewState = defaultViewState,
    sideEffectFactory = sideEffectFactory,
    exceptionHandler = exceptionHandler,
    breadCrumber = breadCrumber
)
