/*
 * Holds the Compose screens for the login and location onboarding steps, each an
 * AnimatedContentScope extension that renders its view and gives it onNext to advance.
 */
package app.onboarding.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.onboarding.view.LocationView
import app.onboarding.view.LoginView

object OnboardingComposables {

    @Composable
    fun AnimatedContentScope.LoginScreen(backStackEntry: NavBackStackEntry, onNext: () -> Unit) {
        LoginView(onNext)
    }

    @Composable
    fun AnimatedContentScope.LocationScreen(backStackEntry: NavBackStackEntry, onNext: () -> Unit) {
        LocationView(onNext)
    }

}
