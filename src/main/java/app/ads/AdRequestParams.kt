package app.ads

import adrequests.AdRequest
import adrequests.AdSize
import android.app.Application
import app.config3.AdsTestSettings
import app.consent.ConsentSource
import app.content.ConsentState
import app.identity.DeviceInstallIdRepository
import app.identity.OneIdRepository
import com.evtetec.libmarketingprivacy.MarketingPrivacyService
import eg.AdBinder
import io.reactivex.Single
import io.reactivex.functions.Function3

/**
 * What the banner requests of the feeds' ad slots are built from: the banner ad unit and size, the
 * user's identity (the device's install id where it has none), the privacy choices and the
 * development settings' test-ads switch.
 */
class AdRequestParams(
    private val adUnitId: String,
    private val adSize: AdSize,
    application: Application,
    private val identityRepository: OneIdRepository,
    private val deviceInstallIdRepository: DeviceInstallIdRepository,
    private val privacyService: MarketingPrivacyService,
    private val adsTestSettings: AdsTestSettings,
) {

    /**
     * The request of one slot: the slot's path under the ad unit, its own size ("<width>x<height>")
     * or the banner's, its parameters as targeting. Without the user's opt-in to targeting the ad
     * is not personalised and carries no id of the user.
     */
    fun createRequest(slot: AdBinder.Request): Single<AdRequest> = Single.zip(
        identityRepository.state().map { it.profile.swid.orEmpty() }.first(""),
        privacyService.consentSingle(),
        adsTestSettings.getUseTestAds(),
        Function3 { swid: String, consent: ConsentSource, testAds: Boolean ->
            val personalized = consent.status() == ConsentState.OPT_IN
            AdRequest(
                adUnitId = slot.pathSuffix?.takeIf { it.isNotBlank() }?.let { "$adUnitId/$it" } ?: adUnitId,
                adSize = slot.adStyle.split('x').mapNotNull { it.trim().toIntOrNull() }
                    .takeIf { it.size == 2 }?.let { AdSize(it[0], it[1]) } ?: adSize,
                customTargeting = slot.parameters.entries.associate { (key, value) -> "$key" to "$value" },
                publisherProvidedId = swid.ifBlank { deviceInstallIdRepository.deviceInstallId() }.takeIf { personalized },
                personalized = personalized,
                testAds = testAds,
            )
        }
    )
}
