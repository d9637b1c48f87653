/*
 * Builds a radar action from a link whose host is present: the first path segment is the page
 * address and shareUrl the share address, each URL-decoded one more time.
 */
package app.deeplink3

import android.net.Uri
import navigation.NavigationAction
import navigation.RadarWebViewNavigator
import java.net.URLDecoder
import deeplink.DeepLinkHandler

class RadarDeepLinkHandler(radarWebViewNavigator: RadarWebViewNavigator) : DeepLinkHandler(radarWebViewNavigator) {
    override fun handle(deepLink: Uri): NavigationAction.Radar? {
        val isPresent = "present".equals(deepLink.host, ignoreCase = true)
        if (isPresent) {
            // With no path segment the handler returns null, even though the host matched.
            val url = deepLink.pathSegments.getOrNull(0) ?: return null
            val shareUrl = deepLink.getQueryParameter("shareUrl")
            val decodedUrl = URLDecoder.decode(url, "UTF-8")
            // An absent shareUrl becomes the empty string rather than null.
            val decodedShareUrl = shareUrl?.let { URLDecoder.decode(it, "UTF-8") } ?: ""

            return NavigationAction.Radar(decodedUrl, decodedShareUrl)
        }
        return null
    }
}
