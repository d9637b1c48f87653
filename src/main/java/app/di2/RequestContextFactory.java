/*
 * Derives an EndpointConfigurationRepository from the ConfigurationRepository. get() resolves the
 * repository and passes it to ConfigurationModule.provideDelegateEndpointConfig. Its output has
 * the type ProfileSourceFactory takes as its first input.
 */
package app.di2;

import dagger.internal.Provider;

import configuration.ConfigurationRepository;

import endpoint.EndpointConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RequestContextFactory implements Factory<EndpointConfigurationRepository> {
  private final ConfigurationModule module;

  /**
   * Supplies the ConfigurationRepository handed to the module.
   */
  private final Provider<ConfigurationRepository> configProvider;

  public RequestContextFactory(ConfigurationModule module,
      Provider<ConfigurationRepository> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public EndpointConfigurationRepository get() {
    return provideRequestContext(module, configProvider.get());
  }

  public static RequestContextFactory create(ConfigurationModule module,
      Provider<ConfigurationRepository> configProvider) {
    return new RequestContextFactory(module, configProvider);
  }

  public static EndpointConfigurationRepository provideRequestContext(ConfigurationModule instance,
      ConfigurationRepository configRepository) {
    // A null from the module throws NullPointerException, so callers get either a repository or an
    // exception.
    return Preconditions.checkNotNullFromProvides(instance.provideDelegateEndpointConfig(configRepository));
  }
}
