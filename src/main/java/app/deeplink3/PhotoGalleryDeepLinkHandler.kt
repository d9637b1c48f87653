/*
 * Opens a photo gallery from a link whose host is photo or gallery in any letter case; the first
 * path segment names the gallery, and the position query sets the starting item.
 */
package app.deeplink3

import android.net.Uri
import navigation.NavigationAction
import navigation.PhotoGalleryViewerNavigator
import deeplink.DeepLinkHandler

class PhotoGalleryDeepLinkHandler(photoGalleryViewerNavigator: PhotoGalleryViewerNavigator) :
    DeepLinkHandler(photoGalleryViewerNavigator) {
    override fun handle(deepLink: Uri): NavigationAction.PhotoGallery? {
        if (!deepLink.pathSegments.isNullOrEmpty() &&
            ("photo".equals(deepLink.host, ignoreCase = true) || "gallery".equals(deepLink.host, ignoreCase = true))) {
            // A missing or non-numeric position both end as 0: the absent case here, the
            // unparsable case through the elvis below, so position=abc gives 0.
            val position = if (deepLink.queryParameterNames.contains("position")) {
                deepLink.getQueryParameter("position")?.toIntOrNull()
            } else {
                0
            }
            return NavigationAction.PhotoGallery(
                gallerySlug = deepLink.pathSegments[0],
                initialSlotId = deepLink.host ?: "gallery",
                initialPosition = position ?: 0,
                autoOpen = false
            )
        }
        return null
    }
}
