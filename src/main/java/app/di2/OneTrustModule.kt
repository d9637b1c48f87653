/*
 * Builds the marketing privacy manager and the configuration it is given. The configuration holds
 * the OneTrust domain id and location from string resources, the device language, a fixed theme, a
 * stream of OneId state and the US country code. The manager pairs that configuration with a
 * OneTrustApi service created from the network component's Retrofit instance.
 */
package app.di2

import android.app.Application
import app.consent.OneTrustConfiguration
import app.consent.OtTheme
import app.identity.observeOneIdState
import com.evtetec.libmarketingprivacy.MarketingPrivacyManager
import com.evtetec.libmarketingprivacy.OneTrustApi
import di.network.NetworkComponent
import app.oneid.OneIdRepository
import privacy.R
import helpers.StringHelper
import courier.Courier as ServicesCourier
import java.util.Locale
import javax.inject.Provider

class OneTrustModule {
    /**
     * @return [MarketingPrivacyManager] of the Marketing Privacy SDK, backed by the [OneTrustApi]
     */
    fun provideMarketingPrivacy(
        application: Application,
        configuration: OneTrustConfiguration,
        networkComponent: NetworkComponent,
        courier: Provider<ServicesCourier>,
    ) = MarketingPrivacyManager(
        application,
        configuration,
        networkComponent.retrofit().create(OneTrustApi::class.java),
        courier,
    )

    /**
     * @return one trust [OneTrustConfiguration] containing config values
     */
    fun provideOneTrustConfiguration(
        oneIdRepository: OneIdRepository,
        stringHelper: StringHelper
    ): OneTrustConfiguration {

        val otDomainId = stringHelper.getString(R.string.one_trust_domain_id)
        val otLocation = stringHelper.getString(R.string.one_trust_location)
        // The language is read from the default locale when this method runs, so a later locale
        // change does not reach this configuration.
        val language = Locale.getDefault().language
        val otTheme = OtTheme.APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN
        val oneIdStream = observeOneIdState(oneIdRepository)
        // The country is always the US code, whatever the device locale.
        val country = Locale.US.country

        return OneTrustConfiguration(
            otDomainId,
            otLocation,
            language,
            otTheme,
            oneIdStream,
            country
        )
    }
}
