/*
 * Opens an external URL by wrapping the action's url, parsed with Uri.parse, in an ACTION_VIEW
 * intent with no target component, so the system picks the handler.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import android.net.Uri
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.PlayerMetadataProvider

class UriIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.ExternalUrl>(
        activity = activity,
        intentProducer = { navigationAction -> Intent(Intent.ACTION_VIEW, Uri.parse(navigationAction.url)) },
    ),
    PlayerMetadataProvider
