/*
 * Returns the notification settings action for any link whose host is notificationSettings in any
 * letter case; the path and query are not read.
 */
package app.deeplink3

import android.net.Uri
import navigation.NavigationAction
import navigation.NotificationSettingsNavigator
import deeplink.DeepLinkHandler

class NotificationSettingsDeepLinkHandler(notificationSettingsNavigator: NotificationSettingsNavigator) : DeepLinkHandler(
    notificationSettingsNavigator
) {
    override fun handle(deepLink: Uri): NavigationAction.NotificationSettings? {
        // A null host makes this nullable equals false, so the result is null.
        if (deepLink.host.equals("notificationSettings", ignoreCase = true)) {
            return NavigationAction.NotificationSettings
        }

        return null
    }
}
