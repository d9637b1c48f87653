/*
 * Session navigator whose base receives a PlaybackSessionParametersFactory rather than a lambda.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import navigation.ActivityIntentNavigator
import navigation.NavigationAction
import navigation.SessionNavigator

class ThrowingIntentFactory(
    activity: Activity
) : ActivityIntentNavigator<NavigationAction.Session>(activity, PlaybackSessionParametersFactory()), SessionNavigator {
    companion object {
        @JvmStatic
        fun createIntent(action: NavigationAction.Session): Intent =
            createIntentOrThrow(action)

        /**
         * Declared to return Intent but throws NullPointerException on every call, whatever the
         * action.
         */
        private fun createIntentOrThrow(action: NavigationAction.Session): Intent =
            throw NullPointerException()
    }
}
