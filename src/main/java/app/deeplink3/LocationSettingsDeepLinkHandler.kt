/*
 * Returns the location settings action for any link whose host is locationSettings in any letter
 * case; the path and query are ignored.
 */
package app.deeplink3

import android.net.Uri
import navigation.LocationSettingsNavigator
import navigation.NavigationAction
import deeplink.DeepLinkHandler

class LocationSettingsDeepLinkHandler(locationSettingsNavigator: LocationSettingsNavigator) :
    DeepLinkHandler(locationSettingsNavigator) {
    override fun handle(deepLink: Uri): NavigationAction.LocationSettings? {
        // A null host makes this nullable equals false, so such a link returns null.
        if (deepLink.host.equals("locationSettings", ignoreCase = true)) {
            return NavigationAction.LocationSettings
        }

        return null
    }
}
