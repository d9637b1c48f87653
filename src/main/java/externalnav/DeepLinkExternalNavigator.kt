/*
 * Opens a link by asking the deep-link parser factory for an action, running it and returning
 * true, or returning false when no action exists.
 */
package externalnav

import android.net.Uri
import deeplinks.DeepLinkParserFactory

/**
 * Opens links through the app's deep-link handlers.
 */
class DeepLinkExternalNavigator(private val deepLinkParserFactory: DeepLinkParserFactory) : ExternalNavigator {
    override fun navigate(uri: Uri): Boolean {
        val action = deepLinkParserFactory.createDeepLinkAction(uri) ?: return false
        action()
        return true
    }
}
