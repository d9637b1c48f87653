package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "empty": `{"type": "empty", "data": Empty, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class EmptyComponent(
    override val data: Empty,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
