/*
 * Sort menu view model that only forwards its collaborators to MviViewModel. MviViewModel takes
 * the default view state before the side-effect factory, the reverse of this constructor's order.
 */
package app.sort

import app.mvi.MviViewModel
import app.analytics3.BreadCrumber

class SortViewModel(
    resultFactory: SortActionProcessor,
    viewStateFactory: SortViewStateReducer,
    sideEffectFactory: SortSideEffectFactory,
    defaultViewState: SortMenuViewState,
    exceptionHandler: (Throwable) -> Unit,
    breadCrumber: BreadCrumber,
) :
    MviViewModel(
        resultFactory,
        viewStateFactory,
        defaultViewState,
        sideEffectFactory,
        exceptionHandler,
        breadCrumber
    ) {
}
