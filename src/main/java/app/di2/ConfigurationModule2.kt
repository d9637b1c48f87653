/*
 * Assembles the app's configuration from layered data sources: local assets, remote configuration,
 * remote experiments and two development preference files. The result also carries defaults
 * derived from the SDK level, brand and platform, plus an override decoder.
 */
package app.di2

import android.app.Application
import android.content.res.AssetManager
import android.os.Build
import ag.AssetConfigurationSource
import ag.CompositeConfigurationData
import ag.ConfigurationDataLoader
import ag.SharedPreferencesDataSource
import app.di.ApplicationConfigurationDependencies
import di.network.NetworkComponent
import f9.DefaultOverrides
import app.config3.DebugEnvironmentSettings
import featureconfig.NetworkBuilder
import zf.OverrideDecoder

class ConfigurationModule2 {

  fun createConfigurationProvider(
    applicationConfigurationDependencies: ApplicationConfigurationDependencies,
    localConfigurationData: NetworkBuilder.DataSource.Layer.ConfigData,
    remoteExperimentsConfigurationData: NetworkBuilder.DataSource.Layer.ConfigData,
    remoteConfigurationData: NetworkBuilder.DataSource.Layer.ConfigData,
    localPreferencesData: NetworkBuilder.DataSource.Layer.ConfigData
  ): NetworkBuilder.Result {
    // The layers nest with local asset data innermost, then remote configuration, then remote
    // experiments, and local preference data outermost. Reordering the nesting changes how the
    // layers are stacked.
    return NetworkBuilder.Result(
      defaultOverrides = DefaultOverrides.create(
        Build.VERSION.SDK_INT,
        applicationConfigurationDependencies.brandName,
        applicationConfigurationDependencies.platform
      ),
      configData = NetworkBuilder.DataSource.Layer(
        NetworkBuilder.DataSource.Layer(
          NetworkBuilder.DataSource.Layer(
            NetworkBuilder.DataSource.Layer(
              current = localConfigurationData
            ),
            current = remoteConfigurationData
          ),
          current = remoteExperimentsConfigurationData
        ),
        current = localPreferencesData
      ),
      overrideDecoder = OverrideDecoder()
    )
  }

  /**
   * The file name embeds the current environment name. For example, an environment named "prod"
   * reads configuration/feature-configuration-prod.json from the assets.
   */
  fun createFeatureConfigurationData(
    settingsRepository: DebugEnvironmentSettings,
    assetManager: AssetManager,
    networkComponent: NetworkComponent
  ): NetworkBuilder.DataSource.Layer.ConfigData {
    // The asset path is resolved once, when the data source is created
    val path = String.format(
      "configuration/feature-configuration-%s.json",
      EnvironmentNames.environmentName(settingsRepository)
    )
    return ConfigurationDataLoader(
      dataSource = AssetConfigurationSource(
        environmentStream = networkComponent.environmentStream(),
        fileSourceProvider = {
          assetManager.open(path)
        },
      )
    )
  }

  fun createSharedPreferenceData(
    application: Application
  ): NetworkBuilder.DataSource.Layer.ConfigData {
    // Combines the compose and features development preference files into one configuration
    // source.
    return CompositeConfigurationData(
      SharedPreferencesDataSource(
        application, "sharedPreferenceDevelopmentCompose"
      ),
      SharedPreferencesDataSource(
        application, "sharedPreferenceDevelopmentFeatures"
      )
    )
  }
}
