/*
 * Creates style intents for style actions through the activity navigator base, which receives the
 * building lambda at construction.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import navigation.ActivityIntentNavigator
import navigation.HomeStyle
import navigation.NavigationAction
import style.StyleIntents

class StyleIntentFactory(
    activity: Activity
) : ActivityIntentNavigator<NavigationAction.Style>(activity, { action ->
    createIntent(activity, action)
}), HomeStyle {
    private companion object {
        /**
         * Only the action's style is passed on with the activity.
         */
        fun createIntent(
            activity: Activity,
            action: NavigationAction.Style
        ): Intent =
            StyleIntents.create(activity, action.style)
    }
}
