/*
 * Plugs the onboarding processor, reducer and side-effect factory into the generic MviViewModel,
 * starting from defaultViewState. It adds no behavior of its own, and intents reach the processor
 * while results go to the reducer and side-effect factory.
 */
package app.onboarding

import app.state.OnboardingViewState
import app.analytics3.BreadCrumber
import app.mvi.MviViewModel

class OnboardingViewModel(
    resultFactory: OnboardingActionProcessor,
    viewStateFactory: OnboardingReducer,
    sideEffectFactory: OnboardingSideEffectFactory,
    exceptionHandler: (Throwable) -> Unit,
    breadCrumber: BreadCrumber,
    defaultViewState: OnboardingViewState
) : MviViewModel(
    resultFactory = resultFactory,
    viewStateFactory = viewStateFactory,
    defaultViewState = defaultViewState,
    sideEffectFactory = sideEffectFactory,
    exceptionHandler = exceptionHandler,
    breadCrumber = breadCrumber
)
