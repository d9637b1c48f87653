package app.di

import android.app.Application
import app.completion.NoOpCompletableProvider
import com.evtetec.api.unison.component.PrinoTiaApi
import completables.CompletableProvider
import entities.AssociatedEntityStoreRegistry
import app.api.FeatureEndpointResolver
import app.config3.DevelopmentFeatures
import featureconfig.NetworkBuilder
import app.di2.AppSubcomponent
import app.di2.ScheduleParameters
import app.feed2.PrinoTiaSettings
import metricstore.MetricsRepositoryImpl
import app.personalization.InterestBasedRecommendationsPersonalizationRepository
import app.prinotia.BasedOnInterestsComponentProvider
import app.playback.PlayWhenReadyService
import playback.PlayWhenReadyServiceImpl
import javax.inject.Provider
import net.ConnectivityHelper
import toggles.Settings
import toggles.TogglerSettings

internal class CoreModule {

    fun provideSettingsStore(application: Application): ConnectivityHelper =
        ConnectivityHelper(application)

    fun provideMetricsRepository(): PrinoTiaSettings = MetricsRepositoryImpl()

    /**
     * Each call runs build() on the injected builder again.
     */
    fun buildConfiguration(builder: ScheduleParameters.Builder): ScheduleParameters = builder.build()

    /**
     * Both dependencies are Providers, so the resolver can obtain them on demand instead of at
     * construction.
     */
    fun provideFeatureSettingsRepository(
        featureSettingsPreferenceRepository: Provider<DevelopmentFeatures>,
        subcomponent: Provider<AppSubcomponent>
    ): FeatureEndpointResolver =
        FeatureEndpointResolver(featureSettingsPreferenceRepository, subcomponent)

    /**
     * The catalog is the subcomponent's own subcomponentBuilder, not a new object.
     */
    fun provideFeedBuilderFactory(subcomponent: AppSubcomponent): NetworkBuilder.FeatureConfigurationCatalog =
        subcomponent.subcomponentBuilder()

    /**
     * Recommendations are scoped by the service component's session store.
     */
    fun provideEntityFeedRepository(
        api: PrinoTiaApi,
        associatedEntityStoreRegistry: AssociatedEntityStoreRegistry,
        serviceSubcomponent: AppComponent2
    ): InterestBasedRecommendationsPersonalizationRepository =
        BasedOnInterestsComponentProvider(
            api,
            associatedEntityStoreRegistry,
            serviceSubcomponent.sessionStore
        )

    /**
     * This binding is a no-op provider.
     */
    fun provideAnalyticsTracker(): CompletableProvider = NoOpCompletableProvider()

    fun provideSettings(): Settings =
        TogglerSettings()

    fun provideDeviceInfoProvider(): PlayWhenReadyService =
        PlayWhenReadyServiceImpl()
}
