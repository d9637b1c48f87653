package app.nav.intent

import android.app.Activity
import android.content.Intent
import android.net.Uri
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.ExternalWebViewNavigator

/**
 * Opens the link outside the app, with ACTION_VIEW, so the system picks the app that handles it.
 */
class ExternalIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.External>(
        activity = activity,
        intentProducer = { action -> Intent(Intent.ACTION_VIEW, Uri.parse(action.url)) },
    ),
    ExternalWebViewNavigator
