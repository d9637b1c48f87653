package app.cards2

import app.content.ComponentMetadata
import app.content.Metadata2

/**
 * One page of a component feed, as a [app.feed.PrinoTiaRepository] loads it: its [components] in
 * order and, where the server sends them, the feed's [id] and its [metadata] and paging
 * [pageInfo].
 */
data class FeedPage(
    val components: List<ComponentData> = emptyList(),
    val id: String? = null,
    val metadata: Metadata2? = null,
    val pageInfo: ComponentMetadata? = null,
)
