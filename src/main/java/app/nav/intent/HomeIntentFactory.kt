/*
 * Creates home screen intents for home actions through the activity navigator base, which receives
 * the building lambda at construction.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import home.HomeIntents
import navigation.ActivityIntentNavigator
import navigation.HomeNavigator
import navigation.NavigationAction

class HomeIntentFactory(
    activity: Activity
) : ActivityIntentNavigator<NavigationAction.Home>(activity, { action ->
    createIntent(activity, action)
}), HomeNavigator {
    private companion object {
        /**
         * Only the action's section is read and passed to the home intent.
         */
        fun createIntent(
            activity: Activity,
            action: NavigationAction.Home
        ): Intent =
            HomeIntents.createHomeIntent(activity, action.section)
    }
}
