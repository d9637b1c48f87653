/*
 * Maps a link whose host is elections in any letter case, and whose first path segment is exactly
 * follow-races, to the follow-races action; otherwise it returns null.
 */
package app.deeplink3

import android.net.Uri
import navigation.FollowRacesNavigator
import navigation.NavigationAction
import deeplink.DeepLinkHandler

class ElectionsDeepLinkHandler(followRacesNavigator: FollowRacesNavigator) : DeepLinkHandler(followRacesNavigator) {
    override fun handle(deepLink: Uri): NavigationAction.ElectionsFollowRaces? {
        if (deepLink.host.equals("elections", ignoreCase = true) &&
            deepLink.pathSegments.isNotEmpty() && deepLink.pathSegments[0] == "follow-races"
        ) {
            return NavigationAction.ElectionsFollowRaces
        }

        return null
    }
}
