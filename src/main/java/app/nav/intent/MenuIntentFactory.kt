/*
 * Creates menu intents for menu actions through the activity navigator base, which receives the
 * building lambda at construction.
 */
package app.nav.intent

import android.app.Activity
import android.content.Intent
import menu.MenuIntents
import navigation.ActivityIntentNavigator
import navigation.MenuItem
import navigation.NavigationAction

class MenuIntentFactory(
    activity: Activity
) : ActivityIntentNavigator<NavigationAction.Menu>(activity, {
    createIntent(activity, it)
}), MenuItem {
    private companion object {
        /**
         * Five action fields are passed by position in this order: title, url, id, section,
         * source.
         */
        fun createIntent(
            activity: Activity,
            action: NavigationAction.Menu
        ): Intent =
            MenuIntents.create(
                activity,
                action.title,
                action.url,
                action.id,
                action.section,
                action.source
            )
    }
}
