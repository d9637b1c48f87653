package app.state

import app.analytics3.AppConfig
import app.mvi.MviViewModel

/**
 * [MviViewModel] for onboarding.
 */
class OnboardingStore(
    resultFactory: OnboardingEffects,
    viewStateFactory: ViewStateReducer,
    sideEffectFactory: SideEffectFactory,
    exceptionHandler: (Throwable) -> Unit,
    breadCrumber: AppConfig,
    defaultViewState: OnboardingViewState
) : MviViewModel(
        resultFactory = resultFactory,
        viewStateFactory = viewStateFactory,
        defaultViewState = defaultViewState,
        sideEffectFactory = sideEffectFactory,
        exceptionHandler = exceptionHandler,
        breadCrumber = breadCrumber
    )
