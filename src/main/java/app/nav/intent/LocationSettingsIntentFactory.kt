/*
 * Gives ActivityIntentNavigator an implicit intent for the system location source settings,
 * carrying this app's package as an extra.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import navigation.ActivityIntentNavigator
import navigation.LocationSettingsNavigator
import navigation.NavigationAction

class LocationSettingsIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.LocationSettings>(
        activity = activity,
        intentProducer = {
            with(activity.applicationContext) {
                Intent().apply {
                    action = "android.settings.LOCATION_SOURCE_SETTINGS"
                    // packageName is read from the application context, which reports the same
                    // package as the activity.
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                }
            }
        },
    ),
    LocationSettingsNavigator
