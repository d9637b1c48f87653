/*
 * Returns the privacy settings action for any link whose host is privacySettings in any letter
 * case; the path and query are not read.
 */
package app.deeplink3

import android.net.Uri
import navigation.NavigationAction
import navigation.PrivacySettingsNavigator
import deeplink.DeepLinkHandler

class PrivacySettingsDeepLinkHandler(navigator: PrivacySettingsNavigator) : DeepLinkHandler(navigator) {
    override fun handle(deepLink: Uri): NavigationAction.PrivacySettings? {
        // A null host makes this nullable equals false.
        if (deepLink.host.equals("privacySettings", ignoreCase = true)) {
            return NavigationAction.PrivacySettings
        }

        return null
    }
}
