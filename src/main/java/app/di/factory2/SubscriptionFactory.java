package app.di.factory2;

import io.reactivex.subjects.Subject;

import na0.d;
import na0.f;

/**
 * Supplies the Subject built by ExtendedPlayerModule.createSubject.
 */
public final class SubscriptionFactory implements d {
  public final ExtendedPlayerModule module;

  public SubscriptionFactory(ExtendedPlayerModule module) {
    this.module = module;
  }

  public static SubscriptionFactory create(ExtendedPlayerModule module) {
    return new SubscriptionFactory(module);
  }

  /**
   * Takes no inputs besides the module. The result passes through f.e before it is returned.
   */
  public static Subject provideSubscription(ExtendedPlayerModule instance) {
    return f.e(instance.createSubject());
  }

  @Override
  public Subject get() {
    return provideSubscription(module);
  }
}
