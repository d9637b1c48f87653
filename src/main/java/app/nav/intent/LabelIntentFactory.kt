/*
 * Creates label intents for label actions through the activity navigator base, which receives the
 * building lambda at construction.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import label.LabelIntents
import navigation.ActivityIntentNavigator
import navigation.ButtonLabel
import navigation.NavigationAction

class LabelIntentFactory(
    activity: Activity
) : ActivityIntentNavigator<NavigationAction.Label>(activity, {
    /**
     * Here it is the incoming label action.
     */
    createIntent(activity, it)
}), ButtonLabel {
    private companion object {
        /**
         * Only the action's label is passed on with the activity.
         */
        fun createIntent(
            activity: Activity,
            action: NavigationAction.Label
        ): Intent =
            LabelIntents.create(activity, action.label)
    }
}
