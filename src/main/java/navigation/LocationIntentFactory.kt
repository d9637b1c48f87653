package navigation

import android.app.Activity
import home.HomeIntents

/**
 * Opens the weather location: home on its weather section, where the weather's location is shown
 * and chosen.
 */
class LocationIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.WeatherLocation>(
        activity,
        { HomeIntents.createHomeIntent(activity, WEATHER_SECTION) },
    ),
    WebViewNavigator {
    private companion object {
        const val WEATHER_SECTION = "weather"
    }
}
