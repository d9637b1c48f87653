/*
 * Creates item screen intents for item actions through the activity navigator base, which receives
 * the building lambda at construction.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import item.ItemIntents
import navigation.ActivityIntentNavigator
import navigation.ItemNavigator
import navigation.NavigationAction

class ItemIntentFactory(
    activity: Activity
) : ActivityIntentNavigator<NavigationAction.Item>(activity, { action ->
    createIntent(activity, action)
}), ItemNavigator {
    private companion object {
        /**
         * Only the action's id is read and passed with the activity.
         */
        fun createIntent(
            activity: Activity,
            action: NavigationAction.Item
        ): Intent =
            ItemIntents.create(activity, action.id)
    }
}
