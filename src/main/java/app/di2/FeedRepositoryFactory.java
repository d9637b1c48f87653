/*
 * Produces a OneIdRepository from a OneIdSession through OneIdModule.provideOneIdRepository, and
 * checks the result for null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.oneid.OneIdRepository;
import oneid.OneIdSession;

public final class FeedRepositoryFactory implements Factory<OneIdRepository> {
  public final OneIdModule module;

  public final Provider<OneIdSession> inputProvider;

  public FeedRepositoryFactory(OneIdModule module, Provider<OneIdSession> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public OneIdRepository get() {
    // The session is resolved on every call.
    return provideOneIdAuth(module, inputProvider.get());
  }

  public static FeedRepositoryFactory create(
      OneIdModule module, Provider<OneIdSession> inputProvider) {
    return new FeedRepositoryFactory(module, inputProvider);
  }

  /**
   * Calls the module's one-argument provideOneIdRepository. ModelProviderFactory uses the
   * two-argument overload of the same name to build the session itself.
   */
  public static OneIdRepository provideOneIdAuth(OneIdModule instance, OneIdSession input) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideOneIdRepository(input));
  }
}
