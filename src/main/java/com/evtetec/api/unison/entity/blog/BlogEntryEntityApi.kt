package com.evtetec.api.unison.entity.blog

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches an entry of a live blog. The url is the item's full address, resolved from the endpoint configuration first.
 */
interface BlogEntryEntityApi {

    @GET
    fun blogEntry(@Url url: String): Single<BlogEntryEntityResponse>
}
