package deeplinks

import android.net.Uri
import deeplink.DeepLinkFactory
import deeplink.DeepLinkHandler

/**
 * Turns a deep link into the action that opens it: the first of [handlers] (link handlers, or a
 * [DeepLinkFactory] of them) that accepts the link wins; when none does, [fallback] is asked.
 */
class DeepLinkParserFactory(
    private val handlers: List<Any?>,
    private val fallback: DeepLinkParserFactory? = null,
) {
    fun createDeepLinkAction(deepLink: Uri): (() -> Unit)? =
        handlers.firstNotNullOfOrNull {
            when (it) {
                is DeepLinkHandler -> it.createDeepLinkAction(deepLink)
                is DeepLinkFactory -> it.createDeepLinkAction(deepLink)
                else -> null
            }
        }
            ?: fallback?.createDeepLinkAction(deepLink)
}
