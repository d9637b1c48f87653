/*
 * Turns a OneIdSession into a OneIdBinding through OneIdModule.bindOneIdRepository, and rejects a
 * null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import oneid.OneIdBinding;
import oneid.OneIdSession;

public final class ItemMapperFactory implements Factory<OneIdBinding> {
  public final OneIdModule module;

  /**
   * Takes the same OneIdSession input type that FeedRepositoryFactory uses, so both factories can
   * draw on one session provider.
   */
  public final Provider<OneIdSession> inputProvider;

  public ItemMapperFactory(OneIdModule module, Provider<OneIdSession> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public OneIdBinding get() {
    // The session is resolved on every call; this factory caches nothing.
    return bindOneIdRepository(module, inputProvider.get());
  }

  public static ItemMapperFactory create(
      OneIdModule module, Provider<OneIdSession> inputProvider) {
    return new ItemMapperFactory(module, inputProvider);
  }

  public static OneIdBinding bindOneIdRepository(OneIdModule instance, OneIdSession input) {
    return Preconditions.checkNotNullFromProvides(
        instance.bindOneIdRepository(input));
  }
}
