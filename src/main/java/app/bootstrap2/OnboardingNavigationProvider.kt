package app.bootstrap2

import android.content.SharedPreferences
import app.di.AppComponent
import io.reactivex.Single
import navigation.NavigationAction
import navigation.BootstrapNavigationFactory

/**
 * Navigation factory that picks the startup destination: the onboarding flow or the home screen
 */
class OnboardingNavigationProvider(
	private val sharedPreferences: SharedPreferences,
	private val activityNavigatorSubcomponent: AppComponent,
	private val showOnboarding: Boolean
) : BootstrapNavigationFactory {
	/**
	 * Primary method of Bootstrap Navigation Factory. Tells where to go at startup (Onboarding or Home feed screen)
	 */
	override fun create(): Single<() -> Any?> = Single.just(
		if (sharedPreferences.isOnboardingIncomplete()) onboardingAction() else homeAction()
	)

	/**
	 * Defines the action to take for taking the user to Home Screen
	 */
	private fun homeAction(): () -> Unit = {
		// Entry point to go to the Home Screen
		activityNavigatorSubcomponent.homeNavigator.navigate(NavigationAction.Home())
	}

	/**
	 * Defines the action to take for taking the user to the Onboarding Screen
	 */
	private fun onboardingAction(): () -> Unit = {
		// Entry point to kick user to the Onboarding Flow
		activityNavigatorSubcomponent.onboardingFlowRouter.navigate(NavigationAction.Onboarding)
	}
}
