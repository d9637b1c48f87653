/*
 * Produces a ConfigData object from ConfigurationModule2.createFeatureConfigurationData, using the
 * debug environment settings, the AssetManager and a NetworkComponent. get() resolves the three
 * providers in that order and passes them to the static method, which throws NullPointerException
 * when the module returns null. No instance is kept, so each get() asks the module again.
 */
package app.di2;

import android.content.res.AssetManager;

import app.config3.DebugEnvironmentSettings;
import featureconfig.NetworkBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import di.network.NetworkComponent;

public final class ConfigLoaderFactory implements Factory<NetworkBuilder.DataSource.Layer.ConfigData> {
  public final ConfigurationModule2 module;

  public final Provider<DebugEnvironmentSettings> appConfigProvider;

  public final Provider<AssetManager> assetManagerProvider;

  /**
   * Passed on as the module's threadExecutor argument.
   */
  public final Provider<NetworkComponent> executorProvider;

  public ConfigLoaderFactory(
      ConfigurationModule2 module,
      Provider<DebugEnvironmentSettings> appConfigProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<NetworkComponent> executorProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.executorProvider = executorProvider;
  }

  @Override
  public NetworkBuilder.DataSource.Layer.ConfigData get() {
    // Argument order must match createFeatureConfigurationData: settings, then assets, then the
    // NetworkComponent.
    return createFeatureConfigurationData(
        module,
        appConfigProvider.get(),
        assetManagerProvider.get(),
        executorProvider.get());
  }

  /**
   * Only stores the providers. None of them is resolved until get() is called.
   */
  public static ConfigLoaderFactory create(
      ConfigurationModule2 module,
      Provider<DebugEnvironmentSettings> appConfigProvider,
      Provider<AssetManager> assetManagerProvider,
      Provider<NetworkComponent> executorProvider) {
    return new ConfigLoaderFactory(
        module,
        appConfigProvider,
        assetManagerProvider,
        executorProvider);
  }

  /**
   * Usable without a factory instance when the three inputs are already at hand.
   */
  public static NetworkBuilder.DataSource.Layer.ConfigData createFeatureConfigurationData(
      ConfigurationModule2 instance,
      DebugEnvironmentSettings appConfig,
      AssetManager assetManager,
      NetworkComponent threadExecutor) {
    return Preconditions.checkNotNullFromProvides(
        instance.createFeatureConfigurationData(appConfig, assetManager, threadExecutor));
  }
}
