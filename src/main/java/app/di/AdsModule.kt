/*
 * Assembles the banner ad pipeline. Request parameters combine the ad unit id, the ad size and
 * AppComponent2's identity, database and privacy services. The loader wraps an AdRequestProvider
 * built from those parameters and the session component's response.
 */
package app.di

import android.app.Application
import helpers.StringHelper
import app.resources.R.string as StringRes
import adloading.AdLoader
import adrequests.AdRequestProvider
import adrequests.AdSize
import app.config3.AdsTestSettings
import app.ads.AdRequestParams

internal class AdsModule {

    fun provideAdRequestParams(
        adUnitId: String,
        adSize: AdSize,
        application: Application,
        serviceSubcomponent: AppComponent2,
        preferenceRepository: AdsTestSettings
    ): AdRequestParams = AdRequestParams(
        adUnitId,
        adSize,
        application,
        serviceSubcomponent.identityManager,
        serviceSubcomponent.databaseHelper,
        serviceSubcomponent.privacyManager,
        preferenceRepository
    )

    /**
     * The unit id comes from a string resource, read through StringHelper's indexing operator.
     */
    fun getBannerAdUnitId(stringHelper: StringHelper): String =
        stringHelper[StringRes.google_banner_ads_ad_unit_id]

    /**
     * createRequest is passed as a bound method reference, so the provider calls back into this
     * AdRequestParams instance whenever it invokes it.
     */
    fun provideBannerAdLoader(
        adRequestParamsSource: AdRequestParams,
        telemetrySubcomponent: SessionComponent
    ): AdLoader = AdLoader(
        AdRequestProvider(adRequestParamsSource::createRequest, telemetrySubcomponent.getResponse())
    )
}
