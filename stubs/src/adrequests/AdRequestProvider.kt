// Stand-in for the ad SDK's banner requests (the ad service can't be had here): the request that the
// app builds for an ad slot, and the provider that builds it with the app's own function.
package adrequests

import app.telemetry.NetworkEvent
import courier.Courier
import eg.AdBinder
import io.reactivex.Single

/** One banner request: the ad unit and size asked for, the targeting, the publisher's id of the user, personalised or not, test ads or live. */
data class AdRequest(
    val adUnitId: String,
    val adSize: AdSize,
    val customTargeting: Map<String, String>,
    val publisherProvidedId: String?,
    val personalized: Boolean,
    val testAds: Boolean,
)

/** Builds the request of each ad slot with [createRequest]; a request that can't be built is reported on [courier]. */
class AdRequestProvider(
    private val createRequest: (AdBinder.Request) -> Single<AdRequest>,
    private val courier: Courier,
) {
    fun request(slot: AdBinder.Request): Single<AdRequest> =
        createRequest(slot).doOnError { courier.send(NetworkEvent("Ad request for slot ${slot.pathSuffix} not built.", it)) }
}
