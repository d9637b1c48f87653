/*
 * Returns a Settings navigation action for any deep link whose host is "settings" in any case,
 * whatever its path or query; other hosts give null.
 */
package app.deeplink3

import android.net.Uri
import navigation.NavigationAction
import navigation.SettingsNavigator
import jm.DeepLinkMatcher

class SettingsDeepLinkMatcher(
    settingsNavigator: SettingsNavigator
) : DeepLinkMatcher<SettingsNavigator>(settingsNavigator) {

    override fun match(deepLink: Uri): NavigationAction.Settings? {
        return if ("settings".equals(deepLink.host, ignoreCase = true)) {
            NavigationAction.Settings()
        } else null
    }
}
