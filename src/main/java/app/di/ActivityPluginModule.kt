package app.di

import android.app.Activity
import app.plugin.ActivityPlugin
import app.deeplink3.WeatherDeepLinkHandler
import app.deeplink3.WeatherLocationDeepLinkHandler
import navigation.ActivityIntentFactory
import navigation.LocationIntentFactory

class ActivityPluginModule : ActivityItemsProvider {

    override fun listItems(activity: Activity): List<ActivityPlugin> {
        // Builds fresh handlers on every call, each bound to the given activity through its own
        // intent factory.
        return listOf(
            WeatherDeepLinkHandler(ActivityIntentFactory(activity)),
            WeatherLocationDeepLinkHandler(LocationIntentFactory(activity))
        )
    }
}
