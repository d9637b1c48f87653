package com.evtetec.api.unison

import com.evtetec.api.unison.raw.following.Followings
import com.evtetec.api.unison.raw.preference.Preference
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The user's saved preferences (bookmarks) on the server, at the addresses the configuration's
 * preference endpoints give.
 */
interface PreferenceApi {

    @GET
    fun preferences(@Url url: String): Single<Followings>

    @POST
    fun savePreferences(@Url url: String, @Body preferences: List<Preference>): Completable

    @DELETE
    fun deletePreference(@Url url: String): Completable
}
