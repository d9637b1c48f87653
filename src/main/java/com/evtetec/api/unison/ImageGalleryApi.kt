package com.evtetec.api.unison

import com.evtetec.api.unison.raw.GalleryResponse
import com.evtetec.api.unison.raw.PhotoResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches photo galleries and single photos. The url is the item's full address, resolved from
 * the endpoint configuration first.
 */
interface ImageGalleryApi {

    @GET
    fun gallery(@Url url: String): Single<GalleryResponse>

    @GET
    fun photo(@Url url: String): Single<PhotoResponse>
}
