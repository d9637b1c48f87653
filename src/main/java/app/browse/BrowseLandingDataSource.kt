/*
 * Serves the browse landing feed from a single request. loadInitial treats the request's data
 * source as a feed url, fetches it through the api and maps the raw response with PrinoTiaMapper
 * into a feed page, emitted as an Observable. Placeholders resolve to an empty Maybe, and loadPage
 * throws, so only the initial page is ever produced here.
 */
package app.browse

import app.cards2.ComponentData
import app.cards2.FeedPage as PrinoTiaData
import app.feed.component.PrinoTiaRequestParameters
import com.evtetec.api.unison.BrowseLandingApi
import com.evtetec.api.unison.raw.prinotia.CardFeedResponse
import app.source.ComponentSource
import io.reactivex.Maybe
import io.reactivex.Observable
import app.feed.PrinoTiaRepository as ComponentFeedRepository

class BrowseLandingDataSource(
        private val api: BrowseLandingApi,
        private val mapper: PrinoTiaMapper
) : ComponentFeedRepository {

    /**
     * The cast throws ClassCastException when the request's data source is not a
     * ComponentSource.Feed, before any api call is made.
     */
    override fun loadInitial(parameters: PrinoTiaRequestParameters): Observable<PrinoTiaData> =
            api.browseLanding((parameters.dataSource as ComponentSource.Feed).url)
                    .map { mapFeedResponse(it) }
                    .toObservable()

    override fun loadPlaceholder(placeholder: ComponentData): Maybe<ComponentData> = Maybe.empty()

    /**
     * error throws IllegalStateException as soon as this is called, so callers get an exception
     * rather than an erroring Observable.
     */
    override fun loadPage(parameters: PrinoTiaRequestParameters): Observable<PrinoTiaData> =
            error("Not supported by Browse Landing")

    /**
     * Only items, id, metadata and pageInfo are copied from the mapper result; its title and next
     * are dropped, and id is always null because mapPrinoTia sets it so.
     */
    private fun mapFeedResponse(response: CardFeedResponse): PrinoTiaData =
            with(mapper.mapPrinoTia(response)) {
                PrinoTiaData(
                        components = items,
                        id = id,
                        metadata = metadata,
                        pageInfo = pageInfo
                )
            }
}
