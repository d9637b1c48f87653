package contenttype

import app.analytics.getContentType
import app.content.ConsentHolder
import app.content.PageKey
import app.content.PageNameProvider

/**
 * The page name this holder gives analytics: its fixed name, or the content type of the content
 * it was opened for; null when it names no page.
 */
fun ConsentHolder.contentTypeNameOf(): String? = when (val key = consent) {
    is PageKey.Name -> key.name
    is PageNameProvider.Lazy -> key.name { reference -> reference.getContentType() }
    else -> null
}
