package com.evtetec.velmedex.entity.shows.api.unison

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches a show, whose title heads the show page. The url is the show's full address, resolved
 * from the endpoint configuration first.
 */
interface ShowEntityApi {

    @GET
    fun title(@Url url: String): Single<ShowEntityResponse>
}
