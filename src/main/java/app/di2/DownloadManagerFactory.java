/*
 * Supplies the FeatureConfigurationCatalog to the graph. get() resolves the dependencies object,
 * then the four ConfigData providers in the order the constructor took them.
 * provideDownloadManager hands them by position to
 * ConfigurationModule2.createConfigurationProvider. The field names do not match the module's
 * parameter names; the comments on the fields give the mapping. A null catalog from the module
 * raises NullPointerException.
 */
package app.di2;

import app.di.ApplicationConfigurationDependencies;

import featureconfig.NetworkBuilder.DataSource.Layer.ConfigData;
import featureconfig.NetworkBuilder.FeatureConfigurationCatalog;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the FeatureConfigurationCatalog through ConfigurationModule2.createConfigurationProvider
 * from the dependencies and four ConfigData values.
 */
public final class DownloadManagerFactory implements Factory<FeatureConfigurationCatalog> {
  private final ConfigurationModule2 module;

  /**
   * Supplies the ApplicationConfigurationDependencies, the module's first argument.
   */
  private final Provider<ApplicationConfigurationDependencies> configProvider;

  /**
   * The four ConfigData providers share one type, so only their position tells them apart. Swapping
   * two still compiles but hands the module the wrong client.
   */
  private final Provider<ConfigData> applicationProvider;

  /**
   * Second ConfigData; the module receives it as tokenManagerClient.
   */
  private final Provider<ConfigData> clockProvider;

  /**
   * Third ConfigData; the module receives it as clockClient.
   */
  private final Provider<ConfigData> storageProvider;

  /**
   * Fourth ConfigData; the module receives it as sessionAuthClient.
   */
  private final Provider<ConfigData> networkProvider;

  public DownloadManagerFactory(ConfigurationModule2 module,
      Provider<ApplicationConfigurationDependencies> configProvider,
      Provider<ConfigData> applicationProvider, Provider<ConfigData> clockProvider,
      Provider<ConfigData> storageProvider, Provider<ConfigData> networkProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.applicationProvider = applicationProvider;
    this.clockProvider = clockProvider;
    this.storageProvider = storageProvider;
    this.networkProvider = networkProvider;
  }

  @Override
  public FeatureConfigurationCatalog get() {
    // The first ConfigData, from applicationProvider, becomes deviceAuthClient in the module call.
    return provideDownloadManager(module, configProvider.get(), applicationProvider.get(), clockProvider.get(), storageProvider.get(), networkProvider.get());
  }

  public static DownloadManagerFactory create(ConfigurationModule2 module,
      Provider<ApplicationConfigurationDependencies> configProvider,
      Provider<ConfigData> applicationProvider, Provider<ConfigData> clockProvider,
      Provider<ConfigData> storageProvider, Provider<ConfigData> networkProvider) {
    return new DownloadManagerFactory(module, configProvider, applicationProvider, clockProvider, storageProvider, networkProvider);
  }

  public static FeatureConfigurationCatalog provideDownloadManager(ConfigurationModule2 instance,
      ApplicationConfigurationDependencies dependencies, ConfigData deviceAuthClient,
      ConfigData tokenManagerClient, ConfigData clockClient, ConfigData sessionAuthClient) {
    // Example of the mapping: storageProvider.get() is the fifth argument to
    // provideDownloadManager and so reaches the module as clockClient.
    return Preconditions.checkNotNullFromProvides(instance.createConfigurationProvider(dependencies, deviceAuthClient, tokenManagerClient, clockClient, sessionAuthClient));
  }
}
