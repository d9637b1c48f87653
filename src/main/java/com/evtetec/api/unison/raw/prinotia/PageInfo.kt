package com.evtetec.api.unison.raw.prinotia

import com.squareup.moshi.JsonClass

/**
 * Where a page sits in its feed: `{"page", "pageSize", "totalPages", "totalResults", "nextPage", "previousPage",
 * "segmentOffset", "segmentOffsetFirst", "segmentOffsetLast"}`; the segment offsets count the results
 * up to this page, and to its first and last item.
 */
@JsonClass(generateAdapter = true)
data class PageInfo(
    val page: Int? = null,
    val pageSize: Int? = null,
    val totalPages: Int? = null,
    val totalResults: Int? = null,
    val nextPage: String? = null,
    val previousPage: String? = null,
    val segmentOffset: Int? = null,
    val segmentOffsetFirst: Int? = null,
    val segmentOffsetLast: Int? = null,
)
