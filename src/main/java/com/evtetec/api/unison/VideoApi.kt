package com.evtetec.api.unison

import com.evtetec.api.unison.raw.VideoResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches a video with its metering grant. The url is the item's full address, resolved from the endpoint configuration first.
 */
interface VideoApi {

    @GET
    fun video(@Url url: String): Single<VideoResponse>
}
