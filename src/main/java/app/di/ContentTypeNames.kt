package app.di

import app.analytics.contentTypeName
import app.content.ConsentHolder
import app.content.ConsentValue
import app.content.Content2 as Content

/**
 * Empty consent yields null. A provider resolves the name through a contentTypeName reference.
 */
fun ConsentHolder<Content.Reference>.contentTypeName(): String? = when (val consentProvider = consent) {
    is ConsentValue.Value -> consentProvider.value
    is ConsentValue.Provider -> consentProvider.provider(::contentTypeName)
    ConsentValue.Empty -> null
}
