package com.evtetec.api.unison

import com.evtetec.api.unison.raw.search.SearchResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Searches the content. The url is the search endpoint's full address, resolved from the endpoint
 * configuration first, or a search address that a response or filter gave; the query goes as "q".
 */
interface SearchApi {

    @GET
    fun search(@Url url: String, @Query("q") query: String, @Query("exactMatch") exactMatch: Boolean): Single<SearchResponse>

    @GET
    fun searchByUrl(@Url url: String): Single<SearchResponse>

    /** Page [page] of [pageSize] results for [query]. */
    @GET
    fun page(
        @Url url: String,
        @Query("q") query: String,
        @Query("page") page: String,
        @Query("pageSize") pageSize: Int,
        @Query("exactMatch") exactMatch: Boolean?,
    ): Single<SearchResponse>

    /** Page [page] of [pageSize] results of the search at [url]. */
    @GET
    fun pageByUrl(
        @Url url: String,
        @Query("page") page: String,
        @Query("pageSize") pageSize: Int,
        @Query("exactMatch") exactMatch: Boolean?,
    ): Single<SearchResponse>
}
