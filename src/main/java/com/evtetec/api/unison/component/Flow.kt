package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * Components that flow one after another: `{"id", "items": [Component]}`.
 */
@JsonClass(generateAdapter = true)
data class Flow(
    val id: String? = null,
    val items: List<Component> = emptyList(),
)
