/*
 * Maps a link whose host is listen, in any letter case, to a section action.
 */
package app.deeplink3

import android.net.Uri
import navigation.HomeNavigator
import navigation.NavigationAction
import deeplink.DeepLinkHandler

class ListenDeepLinkHandler(homeNavigator: HomeNavigator) :
    DeepLinkHandler(homeNavigator) {
    override fun handle(deepLink: Uri): NavigationAction.Section? {
        if (deepLink.host.equals("listen", ignoreCase = true)) {
            // The section name is the host as written, so Listen stays Listen.
            return NavigationAction.Section(deepLink.host)
        }

        return null
    }
}
