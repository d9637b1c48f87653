/*
 * Maps each onboarding result to at most one side effect, ignoring both view states.
 */
package app.state

import app.mvi.MviResult
import app.mvi.SideEffect as MviSideEffect
import app.mvi.SideEffectFactory as MviSideEffectFactory
import app.mvi.ViewState

/**
 * [MviSideEffectFactory] for the [OnboardingStore].
 */
class SideEffectFactory : MviSideEffectFactory {
    /**
     * These casts throw ClassCastException if a result or view state from another store arrives.
     */
    override fun createSideEffect(
        result: MviResult,
        currentViewState: ViewState,
        nextViewState: ViewState
    ): MviSideEffect? =
        selectSideEffect(
            result as ActionResult,
            currentViewState as OnboardingViewState,
            nextViewState as OnboardingViewState
        )

    /**
     * Cleared falls to else and produces no side effect, while Idle is shown as an error.
     */
    fun selectSideEffect(
        result: ActionResult,
        currentViewState: OnboardingViewState,
        nextViewState: OnboardingViewState
    ): SideEffect? =
        when (result) {
            is ActionResult.Loading -> SideEffect.ShowLoading
            is ActionResult.Completed -> SideEffect.ShowCompleted
            is ActionResult.Idle -> SideEffect.ShowError
            else -> null
        }
}
