/*
 * Builds an AdsCatalog by passing a List to AdsModule2.provideAdsCatalog. Each get() pulls a list
 * from the provider and calls the module again, and nothing is cached between calls.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ads.AdsCatalog;

import java.util.List;

public final class AdsCatalogFactory implements Factory<AdsCatalog> {
  public final AdsModule2 module;

  /**
   * This is a raw List provider, so the element type goes unchecked here and the list reaches the
   * module unchanged.
   */
  public final Provider<List> provider;

  public AdsCatalogFactory(AdsModule2 module, Provider<List> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static AdsCatalogFactory create(AdsModule2 module,
      Provider<List> provider) {
    return new AdsCatalogFactory(module, provider);
  }

  public static AdsCatalog provideAdsCatalog(AdsModule2 instance, List list) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdsCatalog(list));
  }

  @Override
  public AdsCatalog get() {
    return provideAdsCatalog(module, provider.get());
  }
}
