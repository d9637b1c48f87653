package com.evtetec.api.unison

import com.evtetec.api.unison.raw.prinotia.CardFeedResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches one section of the browse page: the card feed served at the url that the follow
 * endpoint listed.
 */
interface BrowseLandingApi {

    @GET
    fun browseLanding(@Url url: String): Single<CardFeedResponse>
}
