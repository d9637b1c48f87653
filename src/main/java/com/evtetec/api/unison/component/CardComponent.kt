package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "card": `{"type": "card", "id", "data": ComponentDataCard, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class CardComponent(
    override val data: ComponentDataCard,
    override val id: String? = null,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
