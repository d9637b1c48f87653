/*
 * Derives the AlertsRepository from the ConfigurationRepository. get() resolves the repository
 * from its provider and passes it to ConfigurationModule.provideEndpointConfigProvider, and
 * returns the result only if it is not null.
 */
package app.di2;

import dagger.internal.Provider;

import configuration.ConfigurationRepository;

import alerts.AlertsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigStoreFactory implements Factory<AlertsRepository> {
  private final ConfigurationModule module;

  /**
   * Supplies the ConfigurationRepository that the module builds on; it is resolved on each get()
   * call.
   */
  private final Provider<ConfigurationRepository> profileProvider;

  public ConfigStoreFactory(ConfigurationModule module,
      Provider<ConfigurationRepository> profileProvider) {
    this.module = module;
    this.profileProvider = profileProvider;
  }

  @Override
  public AlertsRepository get() {
    return provideConfigStore(module, profileProvider.get());
  }

  public static ConfigStoreFactory create(ConfigurationModule module,
      Provider<ConfigurationRepository> profileProvider) {
    return new ConfigStoreFactory(module, profileProvider);
  }

  public static AlertsRepository provideConfigStore(ConfigurationModule instance,
      ConfigurationRepository profileSource) {
    // A null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideEndpointConfigProvider(profileSource));
  }
}
