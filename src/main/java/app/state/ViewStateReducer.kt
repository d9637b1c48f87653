/*
 * Derives the next onboarding view state from a result. The when is exhaustive over ActionResult,
 * so a new subclass must be handled here.
 */
package app.state

import app.mvi.MviResult
import app.mvi.ViewState
import app.mvi.ViewStateFactory

/**
 * [ViewStateFactory] for [OnboardingStore].
 */
class ViewStateReducer : ViewStateFactory {
    override fun reduce(currentViewState: ViewState, result: MviResult): ViewState =
        reduceViewState(currentViewState as OnboardingViewState, result as ActionResult)

    fun reduceViewState(
        currentViewState: OnboardingViewState,
        result: ActionResult
    ): OnboardingViewState =
        when (result) {
            is ActionResult.Cleared -> {
                // Builds a fresh state rather than copying currentViewState.
                OnboardingViewState(loading = false)
            }

            is ActionResult.Loading -> {
                currentViewState.withLoading(loading = true)
            }

            is ActionResult.Completed -> {
                // Completed keeps loading true, so the view stays in its loading state.
                currentViewState.withLoading(loading = true)
            }

            is ActionResult.Idle -> {
                currentViewState
            }
        }
}
