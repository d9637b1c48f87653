package app.deeplink3

import android.net.Uri
import navigation.SelritiaNavigator
import navigation.NavigationAction
import deeplink.DeepLinkHandler

class SelritiaDeepLinkHandler(navigator: SelritiaNavigator) : DeepLinkHandler(navigator) {
    override fun handle(deepLink: Uri): NavigationAction.Selritia? {
        // the host is expected to be selritia, with the selritia id as the first path segment
        // and an optional second path segment that is passed along as well
        if (deepLink.host.equals("selritia", ignoreCase = true)) {
            val pathSegments = deepLink.pathSegments
            if (pathSegments.isNullOrEmpty()) return null
            return NavigationAction.Selritia(deepLink.pathSegments[0], deepLink.pathSegments.getOrNull(1))
        }
        return null
    }
}
