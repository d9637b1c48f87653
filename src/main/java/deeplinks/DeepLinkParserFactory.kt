package deeplinks

import android.net.Uri
import deeplink.DeepLinkHandler

/**
 * Turns a deep link into the action that opens it: the first of [handlers] that accepts the link
 * wins; when none does, [fallback] is asked.
 */
class DeepLinkParserFactory(
    private val handlers: List<Any?>,
    private val fallback: DeepLinkParserFactory? = null,
) {
    fun createDeepLinkAction(deepLink: Uri): (() -> Unit)? =
        handlers.filterIsInstance<DeepLinkHandler>().firstNotNullOfOrNull { it.createDeepLinkAction(deepLink) }
            ?: fallback?.createDeepLinkAction(deepLink)
}
