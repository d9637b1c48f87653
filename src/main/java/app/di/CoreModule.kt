/*
 * Provides core app services. Most providers construct a new instance on each call:
 * ConnectivityHelper, DeepLinkResolver, FeatureEndpointResolver,
 * BasedOnInterestsComponentProvider, NoOpLogger, TogglerSettings and PlayWhenReadyServiceImpl. The
 * rest adapt existing objects. ScheduleParameters are built from a caller-supplied builder, and
 * the feature configuration catalog comes from AppSubcomponent's subcomponentBuilder.
 */
package app.di

import android.app.Application
import com.evtetec.api.unison.component.PrinoTiaApi
import entities.AssociatedEntityStoreRegistry
import app.api.FeatureEndpointResolver
import app.config3.DevelopmentFeatures
import featureconfig.NetworkBuilder
import app.di2.AppSubcomponent
import app.di2.ScheduleParameters
import app.feed2.PrinoTiaSettings
import app.deeplink.DeepLinkResolver
import app.logging.NoOpLogger
import app.logging.Reporter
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

    fun provideMetricsRepository(): PrinoTiaSettings = DeepLinkResolver()

    /**
     * The builder is built here, so all of its fields must already be set before this provider
     * runs.
     */
    fun buildConfiguration(builder: ScheduleParameters.Builder): ScheduleParameters = builder.build()

    /**
     * Both dependencies are Providers, so neither DevelopmentFeatures nor AppSubcomponent is
     * obtained here, and the resolver can defer those lookups.
     */
    fun provideFeatureSettingsRepository(
        featureSettingsPreferenceRepository: Provider<DevelopmentFeatures>,
        subcomponent: Provider<AppSubcomponent>
    ): FeatureEndpointResolver =
        FeatureEndpointResolver(featureSettingsPreferenceRepository, subcomponent)

    fun provideFeedBuilderFactory(subcomponent: AppSubcomponent): NetworkBuilder.FeatureConfigurationCatalog =
        subcomponent.subcomponentBuilder()

    /**
     * The repository combines the API, the entity store registry and AppComponent2's follow event
     * source.
     */
    fun provideEntityFeedRepository(
        api: PrinoTiaApi,
        associatedEntityStoreRegistry: AssociatedEntityStoreRegistry,
        serviceSubcomponent: AppComponent2
    ): InterestBasedRecommendationsPersonalizationRepository =
        BasedOnInterestsComponentProvider(
            api,
            associatedEntityStoreRegistry,
            serviceSubcomponent.followEventSource()
        )

    fun provideAnalyticsTracker(): Reporter = NoOpLogger()

    fun provideSettings(): Settings =
        TogglerSettings()

    fun provideDeviceInfoProvider(): PlayWhenReadyService =
        PlayWhenReadyServiceImpl()
}
