/*
 * Supplies a LifecycleEventSource from MviModule.createLifecycleEventRelay. The module is called
 * on every get(), and no providers are involved.
 */
package app.di4;

import app.events4.LifecycleEventSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerFactory implements Factory {
  public final MviModule module;

  public HandlerFactory(MviModule module) {
    this.module = module;
  }

  public static HandlerFactory create(MviModule module) {
    return new HandlerFactory(module);
  }

  public static LifecycleEventSource provideHandler(MviModule instance) {
    // A null relay makes checkNotNullFromProvides throw NullPointerException, so each get() either
    // returns a non-null source or throws.
    return (LifecycleEventSource) Preconditions.checkNotNullFromProvides(instance.createLifecycleEventRelay());
  }

  @Override
  public LifecycleEventSource get() {
    return provideHandler(module);
  }
}
