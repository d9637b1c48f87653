package com.evtetec.velmedex.media.service.cfa

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The video playback service on the server, created by app.di2.VideoModule from the Retrofit
 * client and handed to the playback controller.
 */
interface PlaybackApi {
    /** The playback description of one video or episode, at its playback address. */
    @GET
    fun playback(@Url url: String): Single<ResponseBody>
}
