package deeplink

import android.net.Uri

/**
 * Asks [handlers] in order for the first one that takes a deep link.
 */
class DeepLinkFactory(private val handlers: List<DeepLinkHandler>) {

    /**
     * A function that opens [deepLink] through the first handler that takes it, or null when none
     * does.
     */
    fun createDeepLinkAction(deepLink: Uri): (() -> Unit)? =
        handlers.firstNotNullOfOrNull { it.createDeepLinkAction(deepLink) }
}
