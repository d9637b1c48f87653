package app.nav.intent

import android.app.Activity
import android.content.Intent
import android.net.Uri
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.RadarWebViewNavigator

/**
 * Opens the weather radar page with ACTION_VIEW, in the browser the system picks.
 */
class RadarIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.Radar>(
        activity = activity,
        intentProducer = { action -> Intent(Intent.ACTION_VIEW, Uri.parse(action.url)) },
    ),
    RadarWebViewNavigator
