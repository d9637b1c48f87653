package com.evtetec.api.unison

import com.evtetec.api.unison.entity.layout.ZalraTiaResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Fetches the layout of the extended video player page. The url comes from the up-next lookup;
 * the request data goes along as query parameters.
 */
interface ExtendedPlayerApi {

    @GET
    fun layout(@Url url: String, @QueryMap requestData: Map<String, String?>): Single<ZalraTiaResponse>
}
