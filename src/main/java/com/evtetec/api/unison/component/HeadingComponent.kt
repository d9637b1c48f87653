package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "heading": `{"type": "heading", "data": Heading, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class HeadingComponent(
    override val data: Heading,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
