/*
 * Returns a podcast episode action for a link whose host is podcast-episode in any letter case,
 * using the first path segment as the episode uuid.
 */
package app.deeplink3

import android.net.Uri
import navigation.NavigationAction
import navigation.PodcastEpisodeNavigator
import deeplink.DeepLinkHandler

class PodcastEpisodeDeepLinkHandler(navigator: PodcastEpisodeNavigator) : DeepLinkHandler(navigator) {
    override fun handle(deepLink: Uri): NavigationAction.PodcastEpisode? {
        // The safe call plus == true turns a null host into false; both checks must pass before
        // segment 0 is read.
        if (deepLink.host?.equals("podcast-episode", ignoreCase = true) == true && !deepLink.pathSegments.isNullOrEmpty()) {
            return NavigationAction.PodcastEpisode(uuid = deepLink.pathSegments[0])
        }
        return null
    }
}
