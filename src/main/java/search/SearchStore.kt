/*
 * Passes every constructor argument unchanged and in order to app.mvi.MviViewModel, adding no
 * behaviour, so the generic view model runs with the search types.
 */
package search

import app.analytics3.AppConfig

class SearchStore(
        resultFactory: SearchActor,
        viewStateFactory: SearchReducer,
        defaultViewState: SearchViewState,
        sideEffectFactory: SideEffectFactory,
        exceptionHandler: (Throwable) -> Unit,
        breadCrumber: AppConfig) : app.mvi.MviViewModel(
        resultFactory,
        viewStateFactory,
        defaultViewState,
        sideEffectFactory,
        exceptionHandler,
        breadCrumber)
