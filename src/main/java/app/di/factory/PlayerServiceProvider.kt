/*
 * Adapts the service's advertising, identity, privacy and PAL nonce sources into a factory that
 * builds an ad request provider from a parameter map.
 */
package app.di.factory

import app.ads.AdRequestProvider as AdvertisingInfoService
import app.advertising.AdvertisingIdService
import android.app.Application
import app.di.ServiceSubcomponent
import identity.IdentityStateProvider
import pal.PalNonceManager
import app.playback3.AdRequestFactory

class PlayerServiceProvider(
    private val application: Application,
    private val advertisingIdService: AdvertisingIdService,
    private val serviceSubcomponent: ServiceSubcomponent,
    private val palNonceManager: PalNonceManager
) : MapProviderFactory {
    /**
     * Builds a new AdRequestFactory on every call. The cast to Map<String, Any?> is unchecked, so
     * non-string keys pass through. Consent is overridden to true.
     */
    override fun create(params: Map<*, *>): AdvertisingInfoService =
        AdRequestFactory(
            application,
            advertisingIdService,
            IdentityStateProvider(serviceSubcomponent.identityState()),
            serviceSubcomponent.privacyManager(),
            palNonceManager,
            params as Map<String, Any?>,
            consentOverride = true
        )
}
