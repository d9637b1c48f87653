/*
 * Treats any link whose whole string passes URLUtil.isValidUrl as an external address, returned
 * unchanged; otherwise null.
 */
package app.deeplink3

import android.net.Uri
import android.webkit.URLUtil
import androidx.annotation.VisibleForTesting
import navigation.ExternalWebViewNavigator
import navigation.NavigationAction
import deeplink.DeepLinkHandler

class UrlDeepLinkHandler(externalWebViewNavigator: ExternalWebViewNavigator) : DeepLinkHandler(externalWebViewNavigator) {

    override fun handle(deepLink: Uri): NavigationAction.External? {
        val deepLinkUrl = deepLink.toString()

        if (deepLinkUrl.isValidUrl()) {
            return NavigationAction.External(deepLinkUrl)
        }

        return null
    }

    /**
     * As a member extension, it can be called only with a handler instance in scope.
     */
    @VisibleForTesting
    fun String.isValidUrl(): Boolean {
        return URLUtil.isValidUrl(this)
    }
}
