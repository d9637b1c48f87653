/*
 * Implements SearchDataSource over SearchApi. The query-based calls first get a value from
 * endpointRepository.fetchAllProgress() and pass it as the API's first argument. The URL-based
 * calls go straight to the API. Each result passes through mapper.mapSearchResponse.
 */
package app.browse

import app.api.ProgressApi2 as ProgressApi
import com.evtetec.api.unison.SearchApi
import io.reactivex.Single
import search.SearchDataSource
import search.SearchResponse2

/**
 * Search data source that maps every API response through PrinoTiaMapper.
 */
internal class SearchRepository(
    private val searchApi: SearchApi,
    private val mapper: PrinoTiaMapper,
    private val endpointRepository: ProgressApi
) : SearchDataSource {

    /**
     * The API call starts only after fetchAllProgress succeeds; an error there ends the Single
     * without searching. The flag sent is the negation of exactMatch, so true sends false.
     */
    override fun search(query: String, exactMatch: Boolean): Single<SearchResponse2> =
        endpointRepository.fetchAllProgress()
            .flatMap { endpointUrl ->
                searchApi.search(endpointUrl, query, !exactMatch)
            }
            .map(mapper::mapSearchResponse)

    /**
     * No endpoint lookup; the URL is used as given.
     */
    override fun getByUrl(url: String): Single<SearchResponse2> =
        searchApi.searchByUrl(url)
            .map(mapper::mapSearchResponse)

    /**
     * exactMatch is nullable and passed through unchanged, without the negation that search
     * applies.
     */
    override fun searchWithPage(
        query: String,
        page: String,
        pageSize: Int,
        exactMatch: Boolean?
    ): Single<SearchResponse2> =
        endpointRepository.fetchAllProgress()
            .flatMap { endpointUrl ->
                searchApi.page(endpointUrl, query, page, pageSize, exactMatch)
            }
            .map(mapper::mapSearchResponse)

    /**
     * Paged counterpart of getByUrl; makes a single API call with no endpoint lookup.
     */
    override fun getPageByUrl(
        url: String,
        page: String,
        pageSize: Int,
        exactMatch: Boolean?
    ): Single<SearchResponse2> =
        searchApi.pageByUrl(url, page, pageSize, exactMatch)
            .map(mapper::mapSearchResponse)
}
