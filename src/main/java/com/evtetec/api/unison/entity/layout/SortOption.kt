package com.evtetec.api.unison.entity.layout

import com.squareup.moshi.JsonClass

/**
 * One way to sort a section: `{"key", "label"}`.
 */
@JsonClass(generateAdapter = true)
data class SortOption(
    val key: String? = null,
    val label: String? = null,
)
