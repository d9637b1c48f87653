/*
 * Yields an AdSlotFilterPredicate by calling AdModule.provideAdConfiguration with the
 * ActivityComponent fetched at each get(). A null predicate is rejected with a
 * NullPointerException.
 */
package app.prinotia.injection;

import app.di.ActivityComponent;
import app.personalization.AdSlotFilterPredicate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryProviderFactory implements Factory<AdSlotFilterPredicate> {
  public final AdModule module;

  public final Provider<ActivityComponent> provider;

  public RepositoryProviderFactory(AdModule module,
      Provider<ActivityComponent> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AdSlotFilterPredicate get() {
    return provideRepository(module, provider.get());
  }

  public static RepositoryProviderFactory create(AdModule module,
      Provider<ActivityComponent> provider) {
    return new RepositoryProviderFactory(module, provider);
  }

  /**
   * The method is named provideRepository but returns the predicate built by
   * provideAdConfiguration. Its parameter named provider is the resolved ActivityComponent.
   */
  public static AdSlotFilterPredicate provideRepository(AdModule instance,
      ActivityComponent provider) {
    return Preconditions.checkNotNullFromProvides(instance.provideAdConfiguration(provider));
  }
}
