package app.page

import app.analytics3.AppConfig
import app.mvi.MviViewModel
import app.page.intent.PageIntent

/**
 * Binds the page processor, reducer and side-effect factory into one view model over page intents.
 */
class PageStore(
    resultFactory: PageActionProcessor,
    viewStateFactory: PageReducer,
    defaultViewState: PageViewState,
    sideEffectFactory: PageSideEffectFactory,
    exceptionHandler: (Throwable) -> Unit,
    breadCrumber: AppConfig
) : MviViewModel<PageIntent, PageResult, PageViewState, PageSideEffect>(
    resultFactory,
    viewStateFactory,
    defaultViewState,
    sideEffectFactory,
    exceptionHandler,
    breadCrumber
)
