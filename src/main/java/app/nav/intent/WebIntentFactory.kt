package app.nav.intent

import android.app.Activity
import android.content.Intent
import android.net.Uri
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.BrowserNavigator

/**
 * Opens the web link with ACTION_VIEW, in the browser the system picks.
 */
class WebIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.Web>(
        activity = activity,
        intentProducer = { action -> Intent(Intent.ACTION_VIEW, Uri.parse(action.url)) },
    ),
    BrowserNavigator
