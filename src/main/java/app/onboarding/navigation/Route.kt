/*
 * Names the string routes of the three onboarding navigation destinations.
 */
package app.onboarding.navigation

sealed class Route(val route: String) {
    object NotificationsRoute : Route("notifications")
    object LocationRoute : Route("location")
    object LoginRoute : Route("login")
}
