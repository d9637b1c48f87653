package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * One alternative of a variant: `{"id", "content": Component, "condition": {...}}`.
 */
@JsonClass(generateAdapter = true)
data class ConditionalComponent(
    val id: String,
    val content: Component? = null,
    val condition: Map<String, Any?>? = null,
)
