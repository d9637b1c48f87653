package app.feed.component

import app.content.SortOption2
import app.source.ComponentSource

/**
 * Request parameters used to fetch a [Feed] from a [ComponentSource].
 * 
 */
data class PrinoTiaRequestParameters(
  val dataSource: ComponentSource,
  val filters: List<Any?>,
  val sortOption: SortOption2?,
  val viewOptions: List<Any?>,
  val pageRequestParameters: PageRequestParameters
)
