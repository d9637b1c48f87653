/*
 * A static helper that builds a FeatureEndpointResolver from two raw javax.inject providers
 * through CoreModule.provideFeatureSettingsRepository. Neither provider is read here, so resolving
 * them is left to the module.
 */
package app.di;

import app.api.FeatureEndpointResolver;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeatureEndpointResolverFactory implements Factory<FeatureEndpointResolver> {
  public static FeatureEndpointResolver provideFeatureEndpointResolver(CoreModule instance,
      Provider singleConfigProvider,
      Provider remoteConfigProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureSettingsRepository(singleConfigProvider, remoteConfigProvider));
  }
}
