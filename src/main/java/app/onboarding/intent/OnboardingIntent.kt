package app.onboarding.intent

import app.mvi.MviIntent

/**
 * What the onboarding screen asks of OnboardingActionProcessor: start the flow (watch the sign-in
 * until the profile completes it), leave it, ignore an input, or complete it at once.
 */
sealed class OnboardingIntent : MviIntent {
    object Start : OnboardingIntent()
    object Dismiss : OnboardingIntent()
    object Ignore : OnboardingIntent()
    object Complete : OnboardingIntent()
}
