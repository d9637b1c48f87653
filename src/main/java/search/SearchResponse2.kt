package search

import app.cards2.ComponentData
import app.content.ComponentMetadata
import app.service.FilterPair

/**
 * One page of search results as the app shows it: the result-count and suggestion items followed
 * by the result cards ([items]), the [searchTerm] and the [searchEndpoint] it was searched at, the
 * filter tabs, the paging [pageInfo], and the [teams], [query], [venuesList] and [autoCorrect] the server sent.
 */
data class SearchResponse2(
    val items: List<ComponentData>,
    val searchTerm: String?,
    val searchEndpoint: String?,
    val filters: List<FilterPair>,
    val pageInfo: ComponentMetadata?,
    val teams: List<Any>?,
    val query: String?,
    val venuesList: List<Any>?,
    val autoCorrect: Boolean? = null,
)
