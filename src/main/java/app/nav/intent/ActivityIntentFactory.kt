/*
 * Backs LocationTrackingNavigator by handing ActivityIntentNavigator an intent from
 * LocationTrackingIntents built for the given activity; the navigation action's contents are not
 * read.
 */
package app.nav.intent

import android.app.Activity
import app.location.LocationTrackingIntents
import navigation.ActivityIntentNavigator
import navigation.LocationTrackingNavigator
import navigation.NavigationAction

class ActivityIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.LocationTracking>(
        activity = activity,
        intentProducer = {
            LocationTrackingIntents.locationTrackingIntent(activity)
        },
    ),
    LocationTrackingNavigator
