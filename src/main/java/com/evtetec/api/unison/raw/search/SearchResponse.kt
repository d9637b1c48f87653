package com.evtetec.api.unison.raw.search

import com.evtetec.api.unison.raw.prinotia.Card
import com.evtetec.api.unison.raw.prinotia.PageInfo
import com.squareup.moshi.JsonClass

/**
 * One page of search results: `{"endpoint", "searchTerm", "query", "suggestedTerm", "cards",
 * "filters", "pageInfo", "teams", "venues", "autoCorrect"}`. The endpoint is the url of this search; its "q"
 * parameter holds the query when none is given.
 */
@JsonClass(generateAdapter = true)
data class SearchResponse(
    val endpoint: String? = null,
    val searchTerm: String? = null,
    val query: String? = null,
    val suggestedTerm: SuggestedTerm? = null,
    val cards: List<Card>? = null,
    val filters: List<Filter>? = null,
    val pageInfo: PageInfo? = null,
    val teams: List<Any>? = null,
    val venues: List<Any>? = null,
    val autoCorrect: Boolean? = null,
)
