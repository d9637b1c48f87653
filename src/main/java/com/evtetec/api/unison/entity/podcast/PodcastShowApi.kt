package com.evtetec.api.unison.entity.podcast

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches a podcast show, whose title heads the podcast page. The url is the show's full address,
 * resolved from the endpoint configuration first.
 */
interface PodcastShowApi {

    @GET
    fun title(@Url url: String): Single<PodcastShowResponse>
}
