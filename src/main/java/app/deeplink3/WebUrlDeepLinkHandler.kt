/*
 * Returns a web action holding the full link string for a valid URL whose scheme is not the
 * configured deep link scheme.
 */
package app.deeplink3

import android.net.Uri
import android.webkit.URLUtil
import navigation.BrowserNavigator
import navigation.NavigationAction
import deeplink.DeepLinkHandler

class WebUrlDeepLinkHandler(browserNavigator: BrowserNavigator, private val deepLinkScheme: String) : DeepLinkHandler(browserNavigator) {
    override fun handle(deepLink: Uri): NavigationAction.Web? {
        // Handle valid urls whose scheme differs from the deep link scheme
        if (URLUtil.isValidUrl(deepLink.toString()) && !deepLinkScheme.equals(deepLink.scheme, ignoreCase = true)) {
            return NavigationAction.Web(deepLink.toString())
        }

        return null
    }
}
