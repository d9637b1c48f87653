package app.onboarding.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.onboarding.view.NotificationsView

/**
 * Router composable that directs you to the composables for the onboarding flow.
 *
 * @param navController: An instance of [rememberNavController].
 * @param startRoute: Defines the first view of the onboarding flow. Defaults to [Route.NotificationsRoute].
 * @param onFinished: Called when the last view of the flow is done with.
 */
@Composable
fun OnboardingNavGraph(
    navController: NavHostController = rememberNavController(),
    startRoute: String = Route.NotificationsRoute.route,
    onFinished: () -> Unit = {}
) {
    // startRoute must equal a route registered in addOnboardingGraph, or the graph has no valid
    // start.
    NavHost(
        navController = navController,
        startDestination = startRoute,
        builder = { addOnboardingGraph(navController, this, onFinished) }
    )
}

/**
 * The bulk of the onboarding flow. Use [Route] to navigate using [NavHostController]
 *
 * @param navController: An instance of [rememberNavController].
 * @param builder: An instance of [NavGraphBuilder] used by [NavHost] to construct the graph
 * @param onFinished: Called when the location or the sign-in step is done with: the end of the flow.
 */
fun addOnboardingGraph(navController: NavHostController, builder: NavGraphBuilder, onFinished: () -> Unit = {}) {
    // Every Route needs a composable here; navigating to a route that is not registered throws.
    builder.apply {
        composable(route = Route.NotificationsRoute.route) { backStackEntry -> NotificationsScreen(navController, backStackEntry) }
        composable(route = Route.LocationRoute.route) { backStackEntry ->
            with(OnboardingComposables) {
                LocationScreen(backStackEntry, onFinished)
            }}
        composable(route = Route.LoginRoute.route) { backStackEntry ->
            with(OnboardingComposables) {
                LoginScreen(backStackEntry, onFinished)
            }}
    }
}

@Composable
fun AnimatedContentScope.NotificationsScreen(
    navController: NavController,
    backStackEntry: NavBackStackEntry
) {

    // Keyed on navController so the same lambda instances survive recomposition and
    // NotificationsView isn't handed new callbacks each time.
    val goToLocation = remember(navController) { { navigateToLocation(navController) } }
    val goToSignIn = remember(navController) { { navigateToLogin(navController) } }

    NotificationsView(goToLocation, goToSignIn)
}

/**
 * Each call pushes a new back stack entry, so back returns to notifications.
 */
fun navigateToLocation(navController: NavController) {
    navController.navigate(Route.LocationRoute.route)
}

fun navigateToLogin(navController: NavController){
    navController.navigate(Route.LoginRoute.route)
}
