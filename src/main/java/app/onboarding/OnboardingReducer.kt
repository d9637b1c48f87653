/*
 * Folds onboarding results into OnboardingViewState, tracking whether onboarding is dismissed.
 * Loading builds a fresh state instead of copying the current one, so it does not keep the current
 * state's values. Dismissed and Completed both set isDismissed to true, and Ignored returns the
 * current state unchanged. The override casts its arguments without checking them.
 */
package app.onboarding

import app.state.OnboardingViewState
import app.mvi.MviResult
import app.mvi.ViewState
import app.mvi.ViewStateFactory

class OnboardingReducer : ViewStateFactory {
    override fun reduce(currentViewState: ViewState, result: MviResult): ViewState =
        reduce(currentViewState as OnboardingViewState, result as OnboardingResult)

    fun reduce(currentViewState: OnboardingViewState, result: OnboardingResult): OnboardingViewState =
        when (result) {
            is OnboardingResult.Loading ->
                OnboardingViewState(isDismissed = false)
            is OnboardingResult.Dismissed ->
                currentViewState.copy(isDismissed = true)
            is OnboardingResult.Completed ->
                currentViewState.copy(isDismissed = true)
            is OnboardingResult.Ignored ->
                currentViewState
        }
}
