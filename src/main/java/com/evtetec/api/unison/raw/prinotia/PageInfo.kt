package com.evtetec.api.unison.raw.prinotia

import com.squareup.moshi.JsonClass

/**
 * Where a page sits in its feed: `{"page", "pageSize", "totalPages", "totalResults", "nextPage", "previousPage"}`.
 */
@JsonClass(generateAdapter = true)
data class PageInfo(
    val page: Int? = null,
    val pageSize: Int? = null,
    val totalPages: Int? = null,
    val totalResults: Int? = null,
    val nextPage: String? = null,
    val previousPage: String? = null,
)
