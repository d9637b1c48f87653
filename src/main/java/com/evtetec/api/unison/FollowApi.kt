package com.evtetec.api.unison

import com.evtetec.api.unison.raw.following.Followings
import com.evtetec.api.unison.raw.preference.Preference
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The user's follows on the server. Each url is the endpoint's full address, resolved from the
 * endpoint configuration first.
 */
interface FollowApi {

    @POST
    fun saveFollows(@Url url: String, @Body preferences: List<Preference>): Completable

    @GET
    fun allFollowing(@Url url: String): Single<Followings>

    /** [type] is the follow's type as the API names it (FollowType.stringValue). */
    @DELETE
    fun deleteFollows(@Url url: String, @Query("type") type: String): Completable
}
