package app.bootstrap2

import android.content.SharedPreferences

/**
 * Returns true while the onboarding interests selection has not been completed
 */
fun SharedPreferences.isOnboardingIncomplete() = !this.getBoolean(
	"com.evtetec.velmedex.bootstrap.AbcBootstrapOnExitNavigationFunctionFactory.onboardingInterestsSelectionComplete", false
)
