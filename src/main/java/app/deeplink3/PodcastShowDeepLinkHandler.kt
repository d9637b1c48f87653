/*
 * Returns a podcast show action for a link whose host is podcast-show in any letter case, using
 * the first path segment as the show uuid.
 */
package app.deeplink3

import android.net.Uri
import navigation.NavigationAction
import navigation.PodcastShowNavigator
import deeplink.DeepLinkHandler

class PodcastShowDeepLinkHandler(navigator: PodcastShowNavigator) : DeepLinkHandler(navigator) {
    override fun handle(deepLink: Uri): NavigationAction.PodcastShow? {
        // The safe call plus == true makes a null host fail the match.
        if (deepLink.host?.equals("podcast-show", ignoreCase = true) == true && !deepLink.pathSegments.isNullOrEmpty()) {
            return NavigationAction.PodcastShow(uuid = deepLink.pathSegments[0])
        }
        return null
    }
}
