/*
 * Delegates to PrinoTiaNetworkModule.provideFeedUseCase with the repository and returns the
 * CachedObservableRepository only after checkNotNullFromProvides confirms it is not null. The same
 * module type backs ServiceStaticFactory, which builds a WebSocketServerDetailsRepository instead.
 */
package app.prinotia.injection;

import app.feed.PrinoTiaRepository;
import app.bootstrap2.CachedObservableRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Turns a PrinoTiaRepository into a CachedObservableRepository via provideFeedUseCase. The
 * repository is fetched at each get(), not when the factory is constructed.
 */
public final class ServiceProviderFactory implements Factory<CachedObservableRepository> {
  public final PrinoTiaNetworkModule module;

  public final Provider<PrinoTiaRepository> provider;

  public ServiceProviderFactory(PrinoTiaNetworkModule module,
      Provider<PrinoTiaRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CachedObservableRepository get() {
    return provideService(module, provider.get());
  }

  public static ServiceProviderFactory create(PrinoTiaNetworkModule module,
      Provider<PrinoTiaRepository> provider) {
    return new ServiceProviderFactory(module, provider);
  }

  public static CachedObservableRepository provideService(PrinoTiaNetworkModule instance,
      PrinoTiaRepository provider) {
    // The parameter named provider is the resolved PrinoTiaRepository. A null repository is passed
    // on unchecked; only a null result throws.
    return Preconditions.checkNotNullFromProvides(instance.provideFeedUseCase(provider));
  }
}
