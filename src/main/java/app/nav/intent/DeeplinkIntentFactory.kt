/*
 * Maps deeplink actions to the deeplink intent through the activity navigator base, which receives
 * the building lambda at construction.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import deeplink.DeeplinkIntents
import navigation.ActivityIntentNavigator
import navigation.DeeplinkNavigationFunctionFactory
import navigation.NavigationAction

class DeeplinkIntentFactory(
    activity: Activity
) : ActivityIntentNavigator<NavigationAction.Deeplink>(activity, { action ->
    createIntent(activity, action)
}), DeeplinkNavigationFunctionFactory {
    private companion object {
        /**
         * The action is not read, so the intent depends only on the activity.
         */
        fun createIntent(
            activity: Activity,
            action: NavigationAction.Deeplink
        ): Intent =
            DeeplinkIntents.create(activity)
    }
}
