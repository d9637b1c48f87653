/*
 * Supplies ActivityIntentNavigator with an intent from createAboutIntent for the About action,
 * ignoring the action's fields.
 */
package app.nav.intent

import about.createAboutIntent
import android.app.Activity
import navigation.AboutNavigator
import navigation.ActivityIntentNavigator
import navigation.NavigationAction

class AboutIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.About>(
        activity = activity,
        intentProducer = { with(activity) { createAboutIntent(this) } },
    ),
    AboutNavigator
