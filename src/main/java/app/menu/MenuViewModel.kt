package app.menu

import app.analytics3.AppConfig

import app.mvi.MviViewModel

/**
 * resultFactory and viewStateFactory are passed to the base as actionProcessor and
 * viewStateReducer.
 */
class MenuViewModel(
    resultFactory: MenuActionProcessor,
    viewStateFactory: MenuReducer,
    sideEffectFactory: MenuSideEffectFactory,
    defaultViewState: ViewMenuViewState,
    exceptionHandler: ((Throwable) -> Unit),
    breadCrumber: AppConfig
) : MviViewModel(
    actionProcessor = resultFactory,
    viewStateReducer = viewStateFactory,
    defaultViewState = defaultViewState,
    sideEffectProcessor = sideEffectFactory,
    exceptionHandler = exceptionHandler,
    breadCrumber = breadCrumber
)
