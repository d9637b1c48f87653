/*
 * Maps destination actions to the destination intent through the activity navigator base, which
 * receives the building lambda at construction.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import destination.DestinationIntents
import navigation.ActivityIntentNavigator
import navigation.IntentNavigationTarget
import navigation.NavigationAction

class DestinationIntentFactory(
    activity: Activity
) : ActivityIntentNavigator<NavigationAction.Destination>(activity, { action ->
    createIntent(activity, action)
}), IntentNavigationTarget {
    private companion object {
        /**
         * The action is not read; only the activity goes into the intent.
         */
        fun createIntent(
            activity: Activity,
            action: NavigationAction.Destination
        ): Intent =
            DestinationIntents.create(activity)
    }
}
