package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "inlineWebView": `{"type": "inlineWebView", "data": InlineWebViewData, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class InlineWebViewComponent(
    override val data: InlineWebViewData,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
