/*
 * Opens an external address carried URL-encoded in the first path segment of a link whose host is
 * external in any letter case.
 */
package app.deeplink3

import android.net.Uri
import navigation.ExternalWebViewNavigator
import navigation.NavigationAction
import java.net.URLDecoder
import deeplink.DeepLinkHandler

class ExternalDeepLinkHandler(externalWebViewNavigator: ExternalWebViewNavigator) : DeepLinkHandler(externalWebViewNavigator) {
    override fun handle(deepLink: Uri): NavigationAction.External? {
        if (deepLink.host.equals("external", ignoreCase = true) && !deepLink.pathSegments.isNullOrEmpty()) {
            // Uri already decodes path segments once; this second pass also turns + into a space,
            // and a malformed % escape throws IllegalArgumentException.
            val decodedUrl = URLDecoder.decode(deepLink.pathSegments[0], "UTF-8")
            return NavigationAction.External(decodedUrl)
        }

        return null
    }
}
