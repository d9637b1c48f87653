/*
 * Maps a link whose host is my-news, in any letter case, to a section action.
 */
package app.deeplink3

import android.net.Uri
import navigation.HomeNavigator
import navigation.NavigationAction
import deeplink.DeepLinkHandler

class MyNewsDeepLinkHandler(homeNavigator: HomeNavigator) : DeepLinkHandler(homeNavigator) {
    override fun handle(deepLink: Uri): NavigationAction.Section? {
        if (deepLink.host.equals("my-news", ignoreCase = true)) {
            // The name is fixed as my news, with a space, rather than taken from the host.
            return NavigationAction.Section("my news")
        }

        return null
    }
}
