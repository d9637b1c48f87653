package com.evtetec.api.unison.component

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Fetches component feeds (PrinoTiaResponse pages) and the content of placeholders. The url is the
 * feed's full address (a section's data source url); filters, sort and extra parameters go along as
 * query parameters.
 */
interface PrinoTiaApi {

    /**
     * The first page of the feed at [url].
     */
    @GET
    fun a(
        @Url url: String,
        @QueryMap filters: Map<String, String>,
        @Query("sort") sort: String?,
        @HeaderMap headers: Map<String, String>,
        @QueryMap queryParameters: Map<String, String> = emptyMap(),
    ): Single<PrinoTiaResponse>

    /**
     * Page [page] of [count] components of the feed at [url].
     */
    @GET
    fun contentPage(
        @Url url: String,
        @Query("page") page: String,
        @Query("pageSize") count: Int,
        @QueryMap filters: Map<String, String>,
        @Query("sort") sort: String?,
        @QueryMap queryParameters: Map<String, String>,
    ): Single<PrinoTiaResponse>

    /**
     * What a placeholder's url serves.
     */
    @GET
    fun placeholderContent(@Url url: String): Single<PlaceholderPrinoTiaResponse>
}
