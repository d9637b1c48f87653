/*
 * Provides settings and feature stores backed by the Application. The three feature classes each
 * receive a builder from the feature configuration subcomponent.
 */
package app.di2

import android.app.Application
import app.config3.AutoPlaySettings
import app.config3.ComposeFeatures
import app.config3.DebugEnvironment
import app.config3.DebugEnvironmentSettings
import app.config3.DevelopmentFeatures
import app.config3.DownloadSettings
import app.config3.DownloadSettingsRepository
import app.config3.ExpressiveComponentsFeatures
import app.config3.SearchIndexCache

class StorageModule {

  /**
   * The method's name aside, it returns AutoPlaySettings built from the application.
   */
  fun provideEnvironmentStore(application: Application): AutoPlaySettings {
    return AutoPlaySettings(application)
  }

  /**
   * subcomponentBuilder is called separately for each feature store, so ComposeFeatures,
   * ExpressiveComponentsFeatures and DevelopmentFeatures each get their own builder.
   */
  fun provideSettingsStore(
    application: Application,
    featureConfigurationSubcomponent: AppSubcomponent
  ): ComposeFeatures {
    return ComposeFeatures(application, featureConfigurationSubcomponent.subcomponentBuilder())
  }

  fun provideLocalStore(application: Application): SearchIndexCache {
    return SearchIndexCache(application)
  }

  fun provideSessionStore(application: Application): DownloadSettingsRepository {
    return DownloadSettings(application)
  }

  fun provideEnvironmentSettings(application: Application): DebugEnvironmentSettings {
    // DebugEnvironment.PROD is passed alongside the application when the settings store is built.
    return DebugEnvironmentSettings(application, DebugEnvironment.PROD)
  }

  fun provideFeatureStore(
    application: Application,
    featureConfigurationSubcomponent: AppSubcomponent
  ): ExpressiveComponentsFeatures {
    return ExpressiveComponentsFeatures(
      application,
      featureConfigurationSubcomponent.subcomponentBuilder()
    )
  }

  fun provideFeatureSettingsStore(
    application: Application,
    featureConfigurationSubcomponent: AppSubcomponent
  ): DevelopmentFeatures {
    return DevelopmentFeatures(application, featureConfigurationSubcomponent.subcomponentBuilder())
  }
}
