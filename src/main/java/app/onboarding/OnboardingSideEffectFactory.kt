/*
 * Chooses an onboarding side effect from the result type alone. The current and next view states
 * are cast to OnboardingViewState but do not affect the choice.
 */
package app.onboarding

import app.state.OnboardingViewState
import app.mvi.MviResult
import app.mvi.SideEffect
import app.mvi.SideEffectFactory
import app.mvi.ViewState

class OnboardingSideEffectFactory : SideEffectFactory {
    override fun createSideEffect(result: MviResult, currentViewState: ViewState, nextViewState: ViewState): SideEffect? =
        sideEffectFor(result as OnboardingResult, currentViewState as OnboardingViewState, nextViewState as OnboardingViewState)

    fun sideEffectFor(result: OnboardingResult,
                      currentViewState: OnboardingViewState,
                      nextViewState: OnboardingViewState): SideEffect? {
        // Loading yields null rather than NoEffect, so no side effect is produced for it.
        // Dismissed and Completed lead to the same view state but different effects: OpenHome and
        // ExitOnboarding.
        return when (result) {
            is OnboardingResult.Loading -> null
            is OnboardingResult.Ignored -> OnboardingSideEffect.NoEffect
            is OnboardingResult.Dismissed -> OnboardingSideEffect.OpenHome
            is OnboardingResult.Completed -> OnboardingSideEffect.ExitOnboarding
        }
    }
}
