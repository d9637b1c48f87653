/*
 * Builds collection screen intents from collection actions, handing the base navigator a lambda
 * that forwards the activity and the action.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import collection.CollectionIntents
import navigation.ActivityIntentNavigator
import navigation.CollectionNavigator
import navigation.NavigationAction

class CollectionIntentFactory(
    activity: Activity
) : ActivityIntentNavigator<NavigationAction.Collection>(activity, { action ->
    createIntent(activity, action)
}), CollectionNavigator {
    private companion object {
        /**
         * Title and id are read from the action and passed by position, title before id.
         */
        fun createIntent(
            activity: Activity,
            action: NavigationAction.Collection
        ): Intent =
            CollectionIntents.create(
                activity,
                action.title,
                action.id
            )
    }
}
