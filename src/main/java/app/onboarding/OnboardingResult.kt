/*
 * Sealed set of the four onboarding outcomes the processor emits and the reducer consumes.
 */
package app.onboarding

import app.mvi.MviResult

sealed class OnboardingResult : MviResult {
    object Loading : OnboardingResult()
    object Ignored : OnboardingResult()
    object Dismissed : OnboardingResult()
    object Completed : OnboardingResult()
}
