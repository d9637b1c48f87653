package feed

import app.api.FollowApi2
import app.browse.PrinoTiaMapper
import app.data.source.ResultSource
import app.data.source.SourceResult
import com.evtetec.api.unison.BrowseLandingApi
import io.reactivex.Single

/**
 * The browse landing screen's components: the card feed at the address that the follow endpoint
 * gives ([layoutSource]), mapped to cards.
 */
class BrowseLandingResultSource(
    private val entityApi: BrowseLandingApi,
    private val prinoTiaMapper: PrinoTiaMapper,
    private val layoutSource: FollowApi2,
) : ResultSource {

    override fun load(): Single<SourceResult> =
        layoutSource.fetchAllFollow()
            .flatMap { url -> entityApi.browseLanding(url) }
            .map { SourceResult(prinoTiaMapper.mapPrinoTia(it).items) }
}
