/*
 * Returns the weather location action for any link whose host is weatherLocation in any letter
 * case, giving a WebViewNavigator to the base handler.
 */
package app.deeplink3

import android.net.Uri
import navigation.NavigationAction
import navigation.WebViewNavigator
import deeplink.DeepLinkHandler

class WeatherLocationDeepLinkHandler(externalWebViewNavigator: WebViewNavigator) : DeepLinkHandler(externalWebViewNavigator) {
    override fun handle(deepLink: Uri): NavigationAction.WeatherLocation? {
        // A null host makes this nullable equals false.
        if (deepLink.host.equals("weatherLocation", ignoreCase = true)) {
            return NavigationAction.WeatherLocation
        }

        return null
    }
}
