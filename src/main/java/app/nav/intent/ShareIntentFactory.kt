/*
 * Turns a Share action into an intent via createShareIntent, passing the activity and the action's
 * text as ActivityIntentNavigator's producer.
 */
package app.nav.intent

import android.app.Activity
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.ShareNavigator
import share.createShareIntent

class ShareIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.Share>(
        activity = activity,
        intentProducer = { navigationAction -> with(activity) { createShareIntent(this, navigationAction.text) } },
    ),
    ShareNavigator
