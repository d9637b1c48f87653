/*
 * Creates settings intents for settings actions through the activity navigator base, which
 * receives the building lambda at construction.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.SettingsNavigator
import settings.SettingsIntents

class SettingsIntentFactory(
    activity: Activity
) : ActivityIntentNavigator<NavigationAction.Settings>(activity, { action ->
    createIntent(activity, action)
}), SettingsNavigator {
    private companion object {
        /**
         * The action is not read; the intent is built from the activity alone.
         */
        fun createIntent(
            activity: Activity,
            action: NavigationAction.Settings
        ): Intent =
            SettingsIntents.create(activity)
    }
}
