/*
 * Turns a Content navigation action into an intent via createContentIntent, passing the activity
 * and the action's contentId as ActivityIntentNavigator's producer.
 */
package app.nav.intent

import android.app.Activity
import content.createContentIntent
import navigation.ActivityIntentNavigator
import navigation.ContentNavigator
import navigation.NavigationAction

class ContentIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.Content>(
        activity = activity,
        intentProducer = { navigationAction -> with(activity) { createContentIntent(this, navigationAction.contentId) } },
    ),
    ContentNavigator
