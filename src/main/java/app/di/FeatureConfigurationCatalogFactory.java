/*
 * This class offers only a static helper: it is abstract and implements no get(). Callers use
 * provideFeatureConfigurationCatalog, which passes an AppSubcomponent to
 * CoreModule.provideFeedBuilderFactory and rejects null.
 */
package app.di;

import app.di2.AppSubcomponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import featureconfig.NetworkBuilder;

public abstract class FeatureConfigurationCatalogFactory implements Factory<NetworkBuilder.FeatureConfigurationCatalog> {
  public static NetworkBuilder.FeatureConfigurationCatalog provideFeatureConfigurationCatalog(CoreModule instance, AppSubcomponent appSubcomponent) {
    return Preconditions.checkNotNullFromProvides(instance.provideFeedBuilderFactory(appSubcomponent));
  }
}
