/*
 * Produces the Link action's intent through createLinkIntent, passing the activity, the action's
 * url and its title into ActivityIntentNavigator's producer.
 */
package app.nav.intent

import android.app.Activity
import link.createLinkIntent
import navigation.ActivityIntentNavigator
import navigation.LinkNavigator
import navigation.NavigationAction

class LinkIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.Link>(
        activity = activity,
        intentProducer = { navigationAction -> with(activity) { createLinkIntent(this, navigationAction.url, navigationAction.title) } },
    ),
    LinkNavigator
