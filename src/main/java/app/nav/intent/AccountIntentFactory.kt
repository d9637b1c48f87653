/*
 * Handles account navigation actions through the activity-based navigator, giving it a lambda that
 * builds the account intent for each action.
 */
package app.nav.intent

import account.AccountIntents
import android.app.Activity
import android.content.Intent
import navigation.AccountNavigator
import navigation.ActivityIntentNavigator
import navigation.NavigationAction

class AccountIntentFactory(
    activity: Activity
) : ActivityIntentNavigator<NavigationAction.Account>(activity, { action ->
    createIntent(activity, action)
}), AccountNavigator {
    private companion object {
        /**
         * The action is never read; the intent is built from the activity alone.
         */
        fun createIntent(
            activity: Activity,
            action: NavigationAction.Account
        ): Intent =
            AccountIntents.create(activity)
    }
}
