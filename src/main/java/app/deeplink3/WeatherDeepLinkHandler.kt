/*
 * Maps a link whose host is weather, in any letter case, to a section action.
 */
package app.deeplink3

import android.net.Uri
import navigation.HomeNavigator
import navigation.NavigationAction
import deeplink.DeepLinkHandler

class WeatherDeepLinkHandler(homeNavigator: HomeNavigator) : DeepLinkHandler(homeNavigator) {
    override fun handle(deepLink: Uri): NavigationAction.Section? {
        if (deepLink.host.equals("weather", ignoreCase = true)) {
            // The host is passed as written, so Weather stays Weather.
            return NavigationAction.Section(deepLink.host)
        }

        return null
    }
}
