package com.evtetec.api.unison.entity.blog

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches a live blog. The url is the item's full address, resolved from the endpoint configuration first.
 */
interface BlogEntityApi {

    @GET
    fun blog(@Url url: String): Single<BlogEntityResponse>
}
