package com.evtetec.api.unison.component

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches components for the live updates' hints, created by
 * app.prinotia.injection.ComponentUpdateModule from the Retrofit client.
 */
interface ComponentApi {

    /** The component that [url] serves, as it now is. */
    @GET
    fun component(@Url url: String): Single<Component>
}
