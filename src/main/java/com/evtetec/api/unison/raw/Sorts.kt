package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * How a list can be sorted: `{"key", "defaultValue", "options": [SortOption]}`.
 */
@JsonClass(generateAdapter = true)
data class Sorts(
    val key: String? = null,
    val defaultValue: String? = null,
    val options: List<SortOption>? = null,
)
