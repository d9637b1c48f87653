/*
 * Gives ActivityIntentNavigator an implicit intent for this app's notification settings screen,
 * naming the app through the package extra.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.NotificationSettingsNavigator

class NotificationSettingsIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.NotificationSettings>(
        activity = activity,
        intentProducer = {
            with(activity.applicationContext) {
                Intent().apply {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    // Settings.EXTRA_APP_PACKAGE tells the settings screen which app to show;
                    // packageName comes from the application context.
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                }
            }
        },
    ),
    NotificationSettingsNavigator
