/*
 * Maps a deep link whose host is "layout" in any letter case and that has at least one path
 * segment to a Layout action carrying that first segment; anything else yields null.
 */
package app.deeplink3

import android.net.Uri
import navigation.LayoutNavigator
import navigation.NavigationAction
import jm.DeepLinkMatcher

/**
 * Deep links for a layout.
 */
class LayoutDeepLinkMatcher(
    navigator: LayoutNavigator
) : DeepLinkMatcher<LayoutNavigator>(navigator) {

    /**
     * Only the first path segment becomes the id, so layout/abc/def gives abc; a null host makes
     * the equals check false instead of throwing.
     */
    override fun match(deepLink: Uri): NavigationAction.Layout? {
        return when {
            "layout".equals(deepLink.host, ignoreCase = true) && deepLink.pathSegments.isNotEmpty() -> {
                // The deeplink is structured thus:
                // <scheme>://layout/{layout-id}
                NavigationAction.Layout(deepLink.pathSegments[0])
            }
            else -> null
        }
    }
}
