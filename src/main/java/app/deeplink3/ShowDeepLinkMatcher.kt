/*
 * Maps a deep link with host "show" in any case and a non-empty path to a Show navigation action
 * holding the first path segment as the id; anything else gives null.
 */
package app.deeplink3

import android.net.Uri
import navigation.NavigationAction
import navigation.ShowNavigator
import jm.DeepLinkMatcher

class ShowDeepLinkMatcher(
    navigator: ShowNavigator
) : DeepLinkMatcher<ShowNavigator>(navigator) {

    override fun match(deepLink: Uri): NavigationAction.Show? {
        return when {
            // The ?. with == true turns a null host into no match, and isNullOrEmpty guards the
            // [0] below; show/42/extra yields id 42.
            deepLink.host?.equals("show", ignoreCase = true) == true && !deepLink.pathSegments.isNullOrEmpty() -> {
                // The deeplink is structured thus:
                // <scheme>://show/{show-id}
                NavigationAction.Show(deepLink.pathSegments[0])
            }
            else -> null
        }
    }
}
