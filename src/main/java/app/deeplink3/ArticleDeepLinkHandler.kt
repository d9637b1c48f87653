/*
 * Turns an article deep link into a navigation action: the host must be article in any letter
 * case, and the first path segment becomes the article identifier.
 */
package app.deeplink3

import android.net.Uri
import navigation.ArticleEntityNavigator
import navigation.NavigationAction
import deeplink.DeepLinkHandler

class ArticleDeepLinkHandler(articleEntityNavigator: ArticleEntityNavigator) : DeepLinkHandler(articleEntityNavigator) {
    override fun handle(deepLink: Uri): NavigationAction.Article? {
        if (!deepLink.host.equals("article", ignoreCase = true) ||
            deepLink.pathSegments.isNullOrEmpty()
        ) {
            return null
        }
        // An absent inlineVideoMuted yields true; Android reads only "false" or "0" as false.
        val inlineVideoMuted = deepLink.getBooleanQueryParameter("inlineVideoMuted", true)
        return NavigationAction.Article(deepLink.pathSegments[0], inlineVideoMuted)
    }
}
