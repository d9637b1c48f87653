package com.evtetec.api.unison

import com.evtetec.api.unison.raw.WebDeepLinkResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Asks the server which app deep link a web address of the site stands for. The url is the
 * deep-link endpoint's full address, resolved from the endpoint configuration first.
 */
interface WebDeepLinkApi {

    @GET
    fun deepLink(@Url url: String, @Query("url") webUrl: String): Single<WebDeepLinkResponse>
}
