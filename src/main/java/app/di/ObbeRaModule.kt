/*
 * Supplies the home alerts repository. The endpoint configuration repository comes from
 * AppComponent's alertsRepository and the API is created by the Retrofit client.
 * HomeAlertsRepositoryImpl receives both.
 */
package app.di

import com.evtetec.velmedex.obbera.repository.ObbeRaApi
import app.di2.AppComponent
import network.retrofit.RetrofitClient
import alerts.AlertsRepository
import alerts.HomeAlertsRepository
import alerts.HomeAlertsRepositoryImpl

class ObbeRaModule {

    fun provideAldeRaEndpointConfig(
        configurationComponent: AppComponent
    ): AlertsRepository = configurationComponent.alertsRepository()

    /**
     * The client builds the ObbeRaApi implementation from the interface.
     */
    fun provideObbeRaApi(
        retrofitClient: RetrofitClient
    ): ObbeRaApi = retrofitClient.create(ObbeRaApi::class.java)

    /**
     * Named arguments tie each dependency to its parameter, so the two cannot be swapped even if
     * the constructor's parameter order changes.
     */
    fun provideObbeRaRepository(
        obbeRaApi: ObbeRaApi,
        aldeRaEndpointConfigurationRepository: AlertsRepository
    ): HomeAlertsRepository = HomeAlertsRepositoryImpl(
        obbeRaApi = obbeRaApi,
        aldeRaEndpointConfigurationRepository = aldeRaEndpointConfigurationRepository
    )
}
