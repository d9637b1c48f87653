package app.data.source

import app.cards2.ComponentData
import app.content.ComponentMetadata
import app.content.Metadata2

/**
 * One card feed as the browse mapper reads it: its [items], the feed's [metadata] and paging
 * [pageInfo], its [title] and the link to the [next] feed.
 */
data class PrinoTiaResult(
    val id: String?,
    val items: List<ComponentData>,
    val metadata: Metadata2?,
    val pageInfo: ComponentMetadata?,
    val title: String?,
    val next: String?,
)
