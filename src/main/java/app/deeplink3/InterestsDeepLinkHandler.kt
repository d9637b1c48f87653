/*
 * Maps a link with host interests in any letter case, and first path segment exactly manage, to
 * the interests action; other links yield null.
 */
package app.deeplink3

import android.net.Uri
import navigation.InterestsNavigator
import navigation.NavigationAction
import deeplink.DeepLinkHandler

class InterestsDeepLinkHandler(navigator: InterestsNavigator) : DeepLinkHandler(navigator) {
    override fun handle(deepLink: Uri): NavigationAction.Interests? {
        val data = deepLink.pathSegments
        if (deepLink.host.equals("interests", ignoreCase = true)) {
            if (!data.isNullOrEmpty() && data[0] == "manage") {
                return NavigationAction.Interests
            }
        }
        return null
    }
}
