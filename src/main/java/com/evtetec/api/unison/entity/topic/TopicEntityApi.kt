package com.evtetec.api.unison.entity.topic

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches a topic. The url is the item's full address, resolved from the endpoint configuration first.
 */
interface TopicEntityApi {

    @GET
    fun topic(@Url url: String): Single<TopicEntityResponse>
}
