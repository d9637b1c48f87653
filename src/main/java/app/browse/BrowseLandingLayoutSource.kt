/*
 * Builds the browse landing layout. loadLayout ignores its identifier, fetches a url from the
 * follow endpoint and wraps it in a layout whose single section reads from a Feed source of that
 * url. This is the source kind that BrowseLandingDataSource.loadInitial casts to when it loads
 * content. Any error from the fetch reaches subscribers through the Single.
 */
package app.browse

import app.api.FollowApi2
import app.cards2.ComponentData
import app.zalratia.ArgumentsHolder
import brivetia.LayoutRepository
import app.source.ComponentSource
import io.reactivex.Single
import app.layout.ComponentEvent
import app.layout.Section
import app.velmedex.components.EmptyContentConfig

class BrowseLandingLayoutSource(
        private val endpointRepository: FollowApi2
) : LayoutRepository {

    /**
     * The url from fetchAllFollow becomes the section's feed url; the identifier argument plays no
     * part in the result.
     */
    override fun loadLayout(identifier: ArgumentsHolder): Single<ComponentEvent> =
            endpointRepository.fetchAllFollow()
                    .map { buildLayoutItem(it) }

    /**
     * Kept in the companion so a layout can be built from a url without an endpoint repository.
     */
    companion object {
        /**
         * The layout and its only section share the same id. The section has an empty title and no
         * actions or manipulator. The layout's lead component is the empty-content block.
         */
        fun buildLayoutItem(url: String): ComponentEvent =
                ComponentEvent(
                        "abc-browse-landing-layout",
                        ComponentEvent.Kind.STANDARD,
                        ComponentData.Standard(block = EmptyContentConfig.INSTANCE),
                        listOf(
                                Section(
                                        id = "abc-browse-landing-layout",
                                        title = "",
                                        dataSource = ComponentSource.Feed(url = url),
                                        updates = emptyList(),
                                        actionBar = Section.ActionBar2(emptyList()),
                                        contentConfiguration = null
                                )
                        )
                )
    }
}
