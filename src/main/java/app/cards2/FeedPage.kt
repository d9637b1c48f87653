package app.cards2

import app.content.ComponentMetadata
import app.content.FilterQueryParameter
import app.content.Metadata2

/**
 * One page of a component feed, as a [app.feed.PrinoTiaRepository] loads it: its [components] in
 * order and, where the server sends them, the feed's [id] and its [metadata] and paging
 * [pageInfo], and the filters and query the page was sifted by.
 */
data class FeedPage(
    val components: List<ComponentData> = emptyList(),
    val id: String? = null,
    val metadata: Metadata2? = null,
    val pageInfo: ComponentMetadata? = null,
    val selectedFilters: List<FilterQueryParameter> = emptyList(),
    val siftingQuery: String? = null,
)
