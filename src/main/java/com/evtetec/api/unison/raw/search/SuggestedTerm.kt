package com.evtetec.api.unison.raw.search

import com.squareup.moshi.JsonClass

/**
 * A search term offered in place of the one typed: `{"label": "Did you mean", "term"}`.
 */
@JsonClass(generateAdapter = true)
data class SuggestedTerm(
    val label: String? = null,
    val term: String? = null,
)
