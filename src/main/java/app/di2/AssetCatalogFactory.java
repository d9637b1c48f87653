/*
 * Builds the ConfigurationRepository from four inputs: debug environment settings, the Android
 * AssetManager, a Moshi instance and an RxJava Scheduler. get() resolves each provider in turn and
 * forwards the values to provideAssetCatalog, which calls
 * ConfigurationModule.provideConfigurationRepository and rejects a null result. The constructor
 * and create() only store the providers, so no dependency is resolved until get() runs.
 */
package app.di2;

import android.content.res.AssetManager;

import com.squareup.moshi.Moshi;

import dagger.internal.Provider;

import io.reactivex.Scheduler;

import app.config3.DebugEnvironmentSettings;

import configuration.ConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssetCatalogFactory implements Factory<ConfigurationRepository> {
  private final ConfigurationModule module;

  private final Provider<DebugEnvironmentSettings> configProvider;

  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<Scheduler> schedulerProvider;

  public AssetCatalogFactory(ConfigurationModule module,
      Provider<DebugEnvironmentSettings> configProvider,
      Provider<AssetManager> assetManagerProvider, Provider<Moshi> moshiProvider,
      Provider<Scheduler> schedulerProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.moshiProvider = moshiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public ConfigurationRepository get() {
    // Providers are resolved left to right in the order of the module's parameters; the
    // DebugEnvironmentSettings value arrives there as the parameter named networkConfig.
    return provideAssetCatalog(module, configProvider.get(), assetManagerProvider.get(), moshiProvider.get(), schedulerProvider.get());
  }

  public static AssetCatalogFactory create(ConfigurationModule module,
      Provider<DebugEnvironmentSettings> configProvider,
      Provider<AssetManager> assetManagerProvider, Provider<Moshi> moshiProvider,
      Provider<Scheduler> schedulerProvider) {
    return new AssetCatalogFactory(module, configProvider, assetManagerProvider, moshiProvider, schedulerProvider);
  }

  public static ConfigurationRepository provideAssetCatalog(ConfigurationModule instance,
      DebugEnvironmentSettings networkConfig, AssetManager assetManager, Moshi moshi,
      Scheduler scheduler) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideConfigurationRepository(networkConfig, assetManager, moshi, scheduler));
  }
}
