package com.evtetec.api.unison.raw.practical

import com.evtetec.api.unison.raw.Interaction
import com.squareup.moshi.JsonClass

/**
 * A card whose parts the server fills in by name: `{"embeddedData": {"<slot>": EmbeddedData},
 * "attributes": {...}, "interactions": [Interaction]}`.
 */
@JsonClass(generateAdapter = true)
data class AdaptiveCard(
    val embeddedData: Map<String, EmbeddedData> = emptyMap(),
    val attributes: Map<String, Any?>? = null,
    val interactions: List<Interaction>? = null,
)
