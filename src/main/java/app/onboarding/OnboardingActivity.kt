package app.onboarding

import app.mvi.MviActivity

/**
 * Hosts the onboarding flow that the splash opens on a fresh install (navigation.OnboardingNavigator):
 * the Compose screen app.onboarding.view.OnboardingView (its nav graph: notifications, location,
 * login) over OnboardingViewModel. Its screen module is bound by the injector that runs in onCreate
 * (app.di.InjectorModule.provideOnboardingScreen). When onboarding completes, the view model stores
 * the onboarding-done preference and its side effect leaves for home.
 */
class OnboardingActivity : MviActivity()
