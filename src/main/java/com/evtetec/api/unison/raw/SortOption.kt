package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * One way to sort a list: `{"key", "label"}`.
 */
@JsonClass(generateAdapter = true)
data class SortOption(
    val key: String? = null,
    val label: String? = null,
)
