/*
 * Maps a link whose host is watch, in any letter case, to a section action.
 */
package app.deeplink3

import android.net.Uri
import navigation.HomeNavigator
import navigation.NavigationAction
import deeplink.DeepLinkHandler

class WatchDeepLinkHandler(homeNavigator: HomeNavigator) : DeepLinkHandler(homeNavigator) {
    override fun handle(deepLink: Uri): NavigationAction.Section? {
        if (deepLink.host.equals("watch", ignoreCase = true)) {
            // The name is the fixed lowercase watch, so WATCH also yields watch.
            return NavigationAction.Section("watch")
        }

        return null
    }
}
