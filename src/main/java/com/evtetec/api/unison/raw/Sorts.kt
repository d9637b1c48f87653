package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * How a list can be sorted: `{"key", "defaultValue", "selectedValue", "options": [SortOption]}`;
 * selectedValue is the option the list is sorted by now.
 */
@JsonClass(generateAdapter = true)
data class Sorts(
    val key: String? = null,
    val defaultValue: String? = null,
    val selectedValue: String? = null,
    val options: List<SortOption>? = null,
)
