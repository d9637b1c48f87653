/*
 * Provides the CombinedApi, built by ConfigurationModule.provideEndpointResolver from an
 * EndpointConfigurationRepository, a ConfigurationRepository and a FeatureEndpointResolver. get()
 * resolves the three providers in that order and passes them by position. A non-null result is
 * returned, and a null one throws NullPointerException.
 */
package app.di2;

import dagger.internal.Provider;

import configuration.ConfigurationRepository;

import endpoint.EndpointConfigurationRepository;

import app.api.CombinedApi;
import app.api.FeatureEndpointResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileSourceFactory implements Factory<CombinedApi> {
  private final ConfigurationModule module;

  /**
   * EndpointConfigurationRepository provider; its value is the module's requestContext.
   */
  private final Provider<EndpointConfigurationRepository> requestProvider;

  /**
   * ConfigurationRepository provider; its value is the module's configRepository.
   */
  private final Provider<ConfigurationRepository> userProvider;

  /**
   * FeatureEndpointResolver provider, the module's third argument.
   */
  private final Provider<FeatureEndpointResolver> sessionProvider;

  public ProfileSourceFactory(ConfigurationModule module,
      Provider<EndpointConfigurationRepository> requestProvider,
      Provider<ConfigurationRepository> userProvider,
      Provider<FeatureEndpointResolver> sessionProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
    this.userProvider = userProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CombinedApi get() {
    // All three argument types differ, so the compiler rejects any swap in this call's argument
    // order.
    return provideProfileSource(module, requestProvider.get(), userProvider.get(), sessionProvider.get());
  }

  public static ProfileSourceFactory create(ConfigurationModule module,
      Provider<EndpointConfigurationRepository> requestProvider,
      Provider<ConfigurationRepository> userProvider,
      Provider<FeatureEndpointResolver> sessionProvider) {
    return new ProfileSourceFactory(module, requestProvider, userProvider, sessionProvider);
  }

  public static CombinedApi provideProfileSource(ConfigurationModule instance,
      EndpointConfigurationRepository requestContext, ConfigurationRepository configRepository,
      FeatureEndpointResolver featureEndpointResolver) {
    return Preconditions.checkNotNullFromProvides(instance.provideEndpointResolver(requestContext, configRepository, featureEndpointResolver));
  }
}
