/*
 * One-shot onboarding signals: exit onboarding, open home, or no effect.
 */
package app.onboarding

import app.mvi.SideEffect

sealed class OnboardingSideEffect : SideEffect {
    object ExitOnboarding : OnboardingSideEffect()
    object OpenHome : OnboardingSideEffect()
    object NoEffect : OnboardingSideEffect()
}
