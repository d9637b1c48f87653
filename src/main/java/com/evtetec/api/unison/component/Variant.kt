package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * Alternatives of which one is shown: `{"defaultComponentId", "components": [ConditionalComponent]}`.
 * It is dropped unless one component has the default id.
 */
@JsonClass(generateAdapter = true)
data class Variant(
    val defaultComponentId: String,
    val components: List<ConditionalComponent> = emptyList(),
)
