/*
 * Builds a view model on MviViewModel by passing the result, view-state and side-effect factories,
 * the default state, the error handler, the breadcrumb logger and the emission strategy through
 * unchanged. It adds no behaviour of its own.
 */
package component.feed

import app.analytics3.BreadCrumber
import app.mvi.MviStoreImpl
import app.mvi.MviViewModel

class PrinoTiaViewModel(
    resultFactory: PrinoTiaResultFactory,
    viewStateFactory: PrinoTiaViewStateFactory,
    defaultViewState: PrinoTiaViewState,
    sideEffectFactory: PrinoTiaReducer,
    exceptionHandler: (Throwable) -> Unit,
    breadCrumber: BreadCrumber,
    viewStateEmissionStrategy: MviStoreImpl.ViewStateEmissionStrategy
) : MviViewModel(
    resultFactory,
    viewStateFactory,
    defaultViewState,
    sideEffectFactory,
    exceptionHandler,
    breadCrumber,
    viewStateEmissionStrategy
)
