package com.evtetec.api.unison

import com.evtetec.api.unison.raw.AudioResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches an audio item. The url is the item's full address, resolved from the endpoint configuration first.
 */
interface AudioApi {

    @GET
    fun audio(@Url url: String): Single<AudioResponse>
}
