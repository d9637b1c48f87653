package app.di.factory2;

import io.reactivex.subjects.Subject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Subject built by ExtendedPlayerModule.createSubject.
 */
public final class SubscriptionFactory implements Factory {
  public final ExtendedPlayerModule module;

  public SubscriptionFactory(ExtendedPlayerModule module) {
    this.module = module;
  }

  public static SubscriptionFactory create(ExtendedPlayerModule module) {
    return new SubscriptionFactory(module);
  }

  /**
   * Takes no inputs besides the module. The result passes through checkNotNullFromProvides before it is returned.
   */
  public static Subject provideSubscription(ExtendedPlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createSubject());
  }

  @Override
  public Subject get() {
    return provideSubscription(module);
  }
}
