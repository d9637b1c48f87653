/*
 * Produces an ExperimentsRepository by feeding a Single and an ExperimentsApi into the
 * ExperimentsApiModule's provideExperimentsRepository. Each get() fetches both fresh from their
 * providers. The static provideAuthRepository does the same work from ready values and throws a
 * NullPointerException on a null result.
 */
package app.di2;

import com.evtetec.experiments.api.ExperimentsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.experiments.ExperimentsRepository;

import io.reactivex.Single;

import dagger.internal.Preconditions;

public final class AuthRepositoryFactory implements Factory {
  public final ExperimentsApiModule module;

  /**
   * Single is used as a raw type, so nothing here checks what it emits; it is passed through
   * unchanged as the first argument.
   */
  public final Provider<Single> singleProvider;

  public final Provider<ExperimentsApi> experimentsApiProvider;

  public AuthRepositoryFactory(
      ExperimentsApiModule module,
      Provider<Single> singleProvider,
      Provider<ExperimentsApi> experimentsApiProvider) {
    this.module = module;
    this.singleProvider = singleProvider;
    this.experimentsApiProvider = experimentsApiProvider;
  }

  public static AuthRepositoryFactory create(
      ExperimentsApiModule module,
      Provider<Single> singleProvider,
      Provider<ExperimentsApi> experimentsApiProvider) {
    return new AuthRepositoryFactory(module, singleProvider, experimentsApiProvider);
  }

  public static ExperimentsRepository provideAuthRepository(
      ExperimentsApiModule instance,
      Single single,
      ExperimentsApi experimentsApi) {
    return Preconditions.checkNotNullFromProvides(instance.provideExperimentsRepository(single, experimentsApi));
  }

  @Override
  public ExperimentsRepository get() {
    return provideAuthRepository(module, singleProvider.get(), experimentsApiProvider.get());
  }
}
