package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "byline": `{"type": "byline", "data": Byline, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class BylineComponent(
    override val data: Byline,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
