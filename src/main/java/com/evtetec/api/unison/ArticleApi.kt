package com.evtetec.api.unison

import com.evtetec.api.unison.raw.ArticleResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches an article with its associated items. The url is the item's full address, resolved from the endpoint configuration first.
 */
interface ArticleApi {

    @GET
    fun article(@Url url: String): Single<ArticleResponse>
}
