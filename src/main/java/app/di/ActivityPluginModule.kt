/*
 * Builds two deep-link handlers for the given activity, each on every call and each with its own
 * intent factory made from that activity: one for home, one for location.
 */
package app.di

import android.app.Activity
import deeplink.DeepLinkHandler
import app.deeplink3.WeatherDeepLinkHandler
import app.deeplink3.WeatherLocationDeepLinkHandler
import app.nav.intent.HomeIntentFactory
import navigation.LocationIntentFactory

class ActivityPluginModule : ActivityItemsProvider {

    override fun listItems(activity: Activity): List<DeepLinkHandler> {
        return listOf(
            WeatherDeepLinkHandler(HomeIntentFactory(activity)),
            WeatherLocationDeepLinkHandler(LocationIntentFactory(activity))
        )
    }
}
