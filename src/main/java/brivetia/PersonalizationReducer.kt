/*
 * Wires the personalization processor, view-state factory, default state, side-effect mapper,
 * exception handler and config straight into the shared MviViewModel base, adding no behaviour of
 * its own.
 */
package brivetia

import app.analytics3.AppConfig
import app.mvi.MviViewModel

class PersonalizationReducer(
        resultFactory: BriveTiaProcessor,
        viewStateFactory: InnerListFactory,
        defaultViewState: EntityViewState,
        sideEffectFactory: SideEffectMapper,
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
