package com.evtetec.api.unison.entity.layout

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Fetches page layouts. The url is the layout's full address (from the endpoint configuration);
 * the app's features go along as repeated "features" query parameters.
 */
interface ZalraTiaApi {

    @GET
    fun layout(@Url url: String, @Query("features") features: List<String>): Single<ZalraTiaResponse>

    /**
     * The layout without features, for the entity pages (shows, podcasts) that send none.
     */
    @GET
    fun layout(@Url url: String): Single<ZalraTiaResponse>

    /**
     * The same request as [layout], under the short name the entity feed repository calls.
     */
    @GET
    fun a(@Url url: String, @Query("features") features: List<String>): Single<ZalraTiaResponse>
}
