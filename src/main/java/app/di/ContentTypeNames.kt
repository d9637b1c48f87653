/*
 * Maps the consent value to a name: Name as-is, Lazy computed through contentTypeName, Empty as
 * null.
 */
package app.di

import app.analytics.contentTypeName
import app.content.ConsentHolder
import app.content.PageKey
import app.content.PageNameProvider

fun ConsentHolder.contentTypeNameOf(): String? = when (val consentProvider = consent) {
    is PageKey.Name -> consentProvider.name
    is PageNameProvider.Lazy -> consentProvider.name(::contentTypeName)
    PageNameProvider.Empty -> null
}
