package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "placeholder": `{"type": "placeholder", "data": Placeholder, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class PlaceholderComponent(
    override val data: Placeholder,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
