package com.evtetec.api.unison.raw.search

import com.squareup.moshi.JsonClass

/**
 * A filter tab of a list or of search results: `{"name", "value"}`; the value is sent back to
 * apply it.
 */
@JsonClass(generateAdapter = true)
data class Filter(
    val name: String? = null,
    val value: String? = null,
)
