/*
 * Returns the location tracking action for any link whose host is enableLocationTracking in any
 * letter case; the path and query are ignored.
 */
package app.deeplink3

import android.net.Uri
import navigation.LocationTrackingNavigator
import navigation.NavigationAction
import deeplink.DeepLinkHandler

class LocationTrackingDeepLinkHandler(locationTrackingNavigator: LocationTrackingNavigator) :
    DeepLinkHandler(locationTrackingNavigator) {
    override fun handle(deepLink: Uri): NavigationAction.LocationTracking? {
        // A null host makes this nullable equals false.
        if (deepLink.host.equals("enableLocationTracking", ignoreCase = true)) {
            return NavigationAction.LocationTracking
        }

        return null
    }
}
