package app.di4;

import app.events4.LifecycleEventSource;

/**
 * Needs no providers. Every get() calls createLifecycleEventRelay again; any sharing is up to the
 * module.
 */
public final class HandlerFactory implements na0.d {
  public final MviModule module;

  public HandlerFactory(MviModule module) {
    this.module = module;
  }

  public static HandlerFactory create(MviModule module) {
    return new HandlerFactory(module);
  }

  public static LifecycleEventSource provideHandler(MviModule instance) {
    return (LifecycleEventSource) na0.f.e(instance.createLifecycleEventRelay());
  }

  @Override
  public LifecycleEventSource get() {
    return provideHandler(module);
  }
}
