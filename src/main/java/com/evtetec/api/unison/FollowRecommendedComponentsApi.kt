package com.evtetec.api.unison

import com.evtetec.api.unison.raw.following.Followings
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * What the server recommends to follow, in the follow API's list form. The url is the endpoint's
 * full address, resolved from the endpoint configuration first.
 */
interface FollowRecommendedComponentsApi {

    @GET
    fun recommendedFollows(@Url url: String): Single<Followings>
}
