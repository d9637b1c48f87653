package a1

import app.analytics3.AppConfig
import app.mvi.MviViewModel

/**
 * The extended player's store (app.di.factory2.ExtendedPlayerViewModelModule): its intents go to
 * [ResultFactory], whose results [ViewStateFactory] folds into the view state and
 * [SideEffectFactory] turns into side effects.
 */
class ExtendedPlayerViewModel(
    resultFactory: ResultFactory,
    viewStateFactory: ViewStateFactory,
    defaultViewState: ExtendedPlayerViewState,
    sideEffectFactory: SideEffectFactory,
    exceptionHandler: (Throwable) -> Unit,
    breadCrumber: AppConfig,
) : MviViewModel(resultFactory, viewStateFactory, defaultViewState, sideEffectFactory, exceptionHandler, breadCrumber)
