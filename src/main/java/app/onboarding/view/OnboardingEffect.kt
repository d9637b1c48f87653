/*
 * Sealed intent hierarchy for onboarding effects; Finished is its only case.
 */
package app.onboarding.view

import app.mvi.MviIntent

sealed class OnboardingEffect : MviIntent {
    object Finished : OnboardingEffect()
}
