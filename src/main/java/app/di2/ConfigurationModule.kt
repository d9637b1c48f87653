/*
 * Builds the configuration and endpoint objects: a ConfigurationRepository fed by the debug
 * environment stream, then endpoint, alerts and combined API repositories that all read from that
 * ConfigurationRepository. The ConfigurationRepository has to exist first, since the other three
 * providers take it as input.
 */
package app.di2

import android.content.res.AssetManager
import app.api.AlertsEndpointRepository
import app.api.ApiEndpointRepository
import app.api.CombinedApi
import app.api.FeatureEndpointResolver
import app.config3.DebugEnvironment
import app.config3.DebugEnvironmentSettings
import com.squareup.moshi.Moshi
import configuration.ConfigurationRepository
import configuration.Environment
import endpoint.DefaultEndpointConfigurationRepository
import endpoint.EndpointConfigurationRepository
import io.reactivex.Scheduler

class ConfigurationModule {

    fun provideConfigurationRepository(
        settingsRepository: DebugEnvironmentSettings,
        assetManager: AssetManager,
        moshi: Moshi,
        networkCallScheduler: Scheduler
    ): ConfigurationRepository {
        // Turns each emitted debug setting into the configuration Environment of the same name,
        // e.g. DebugEnvironment.SB becomes Environment.SB. The when has no else branch, so a new
        // setting value needs its own branch here.
        val environmentStream = settingsRepository.environment.map {
            when (it) {
                DebugEnvironment.QA -> Environment.QA
                DebugEnvironment.SB -> Environment.SB
                DebugEnvironment.PROD -> Environment.PROD
            }
        }
        return ConfigurationRepository(
            environmentStream,
            assetManager,
            moshi,
            networkCallScheduler
        )
    }

    fun provideDelegateEndpointConfig(
        configurationRepository: ConfigurationRepository
    ): endpoint.EndpointConfigurationRepository = DefaultEndpointConfigurationRepository(configurationRepository)

    fun provideEndpointConfigProvider(
        configurationRepository: ConfigurationRepository
    ): alerts.AlertsRepository = AlertsEndpointRepository(configurationRepository)

    /**
     * Puts the delegate endpoint configuration, the configuration repository and the feature
     * resolver together in one CombinedApi.
     */
    fun provideEndpointResolver(
        delegateEndpointConfigurationRepository: EndpointConfigurationRepository,
        configurationRepository: ConfigurationRepository,
        endpointResolver: FeatureEndpointResolver
    ): CombinedApi = ApiEndpointRepository(
        delegateEndpointConfigurationRepository,
        configurationRepository,
        endpointResolver
    )
}
