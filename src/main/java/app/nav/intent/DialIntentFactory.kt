/*
 * Builds the Dial action's intent with createDialIntent from the activity, the action's
 * phoneNumber and its label, and hands it to ActivityIntentNavigator.
 */
package app.nav.intent

import android.app.Activity
import dial.createDialIntent
import navigation.ActivityIntentNavigator
import navigation.DialNavigator
import navigation.NavigationAction

class DialIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.Dial>(
        activity = activity,
        intentProducer = { navigationAction -> with(activity) { createDialIntent(this, navigationAction.phoneNumber, navigationAction.label) } },
    ),
    DialNavigator
