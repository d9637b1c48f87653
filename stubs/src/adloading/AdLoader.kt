// Stand-in for the ad SDK's banner loader (the ad service can't be had here): it builds each slot's
// request with the app's provider, and with no ad service to send it to, no ad is requested or served.
package adloading

import adrequests.AdRequestProvider
import eg.AdBinder
import io.reactivex.Single

/** Loads the banner of an ad slot from the request that [adRequestProvider] builds for it. */
class AdLoader(private val adRequestProvider: AdRequestProvider) {

    /** With no ad service, every built request goes unfilled ([NoSuchElementException]). */
    fun load(slot: AdBinder.Request): Single<Any> = adRequestProvider.request(slot)
        .flatMap { Single.error<Any>(NoSuchElementException("No ad for ${it.adUnitId}")) }
}
