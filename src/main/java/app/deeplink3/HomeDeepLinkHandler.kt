/*
 * Maps a link whose host is home, in any letter case, to a section action.
 */
package app.deeplink3

import android.net.Uri
import navigation.HomeNavigator
import navigation.NavigationAction
import deeplink.DeepLinkHandler

class HomeDeepLinkHandler(homeNavigator: HomeNavigator) : DeepLinkHandler(homeNavigator) {

    override fun handle(deepLink: Uri): NavigationAction.Section? {
        // The match ignores case, but the section name keeps the host's casing, so HOME yields
        // HOME.
        if (deepLink.host.equals("home", ignoreCase = true)) {
            // we use the host name as section name
            return NavigationAction.Section(deepLink.host)
        }

        return null
    }
}
