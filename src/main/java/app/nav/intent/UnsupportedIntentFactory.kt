/*
 * Registers a navigator for Unsupported actions whose intent producer never returns an intent:
 * invoking it throws NullPointerException.
 */
package app.nav.intent

import android.app.Activity
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.UnsupportedNavigator

class UnsupportedIntentFactory(activity: Activity) :
    ActivityIntentNavigator<NavigationAction.Unsupported>(
        activity = activity,
        // This action has no intent to open.
        intentProducer = { throw NullPointerException() },
    ),
    UnsupportedNavigator
