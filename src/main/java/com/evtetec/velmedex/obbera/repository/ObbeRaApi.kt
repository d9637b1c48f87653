package com.evtetec.velmedex.obbera.repository

import io.reactivex.Single
import obbera.component.AldeRaComponentDetails
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Fetches a home alert (ObbeRa) from its full address, as the alert endpoints of the
 * configuration (fetchPushAlerts, fetchLocationAlerts) give it.
 */
interface ObbeRaApi {

    @GET
    fun fetchAlert(@Url url: String): Single<AldeRaComponentDetails>
}
