package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "title": `{"type": "title", "data": Title, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class TitleComponent(
    override val data: Title,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
