package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "pullQuote": `{"type": "pullQuote", "data": PullQuote, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class PullQuoteComponent(
    override val data: PullQuote,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
