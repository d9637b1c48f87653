/*
 * Creates target intents for target actions through the activity navigator base, which receives
 * the building lambda at construction.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.NavigationTarget
import target.TargetIntents

class TargetIntentFactory(
    activity: Activity
) : ActivityIntentNavigator<NavigationAction.Target>(activity, {
    createIntent(activity, it)
}), NavigationTarget {
    private companion object {
        /**
         * The action is not read; only the activity goes into the intent.
         */
        fun createIntent(
            activity: Activity,
            action: NavigationAction.Target
        ): Intent =
            TargetIntents.create(activity)
    }
}
